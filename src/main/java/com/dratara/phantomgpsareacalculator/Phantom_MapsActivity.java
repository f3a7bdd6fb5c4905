package com.dratara.phantomgpsareacalculator;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import maps.api.b_2;
import maps.api.d;

/**
 * The map-ready callback is left empty, so nothing is drawn or registered here.
 */
public class Phantom_MapsActivity extends FragmentActivity implements d {



    @Override
    public void a(b_2 map) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

}
