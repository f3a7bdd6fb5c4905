/*
 * Declares an activity with an empty map-ready callback, and its onCreate only calls the
 * superclass, so it sets no layout.
 */
package com.dratara.phantomgpsareacalculator;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import maps.api.GoogleMap;
import maps.api.OnMapReadyListener;

public class Phantom_MapsActivity extends FragmentActivity implements OnMapReadyListener {



    @Override
    public void onMapReady(GoogleMap map) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

}
