/*
 * Shows the create-group popup: it inflates the layout, links the colour swatch to the picker,
 * Cancel to closing the popup and Create to saving the typed name, and then closes the group list
 * popup. The new popup is kept on the activity as spareGroupPopup so the Cancel and Save listeners
 * can dismiss it later.
 */
package app.area.ui;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.dratara.phantomgpsareacalculator.Phantom_Temp_Save;
import com.dratara.phantomgpsareacalculator.R;

public class CreateGroupClickListener implements View.OnClickListener {

    public final Phantom_Temp_Save activity;

    public CreateGroupClickListener(Phantom_Temp_Save activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Phantom_Temp_Save pantomTemp = activity;
        LayoutInflater inflater = (LayoutInflater) pantomTemp.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.phantom_create_group, (ViewGroup) pantomTemp.findViewById(R.id.popup_element));
        // headerImage is reassigned on every click so the colour callback paints this popup's
        // swatch, not one from an earlier popup.
        pantomTemp.headerImage = (ImageView) layout.findViewById(R.id.color_view);
        ImageButton cancelBtn = layout.findViewById(R.id.cancel);
        ImageButton createBtn = layout.findViewById(R.id.create);
        pantomTemp.headerImage.setOnClickListener(new ColorDialogClickListener(pantomTemp));
        DisplayMetrics dm = new DisplayMetrics();
        pantomTemp.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int height = dm.heightPixels / 3;
        // Focusable true lets the name field take keyboard input.
        pantomTemp.spareGroupPopup = new PopupWindow(layout, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        EditText groupSaveName = layout.findViewById(R.id.group_final_name);
        cancelBtn.setOnClickListener(new DismissPopupClickListener(pantomTemp));
        createBtn.setOnClickListener(new SaveGroupClickListener(pantomTemp, groupSaveName));
        // A background drawable lets PopupWindow handle outside touches and the back key on older
        // Android versions.
        pantomTemp.spareGroupPopup.setBackgroundDrawable(new BitmapDrawable());
        pantomTemp.spareGroupPopup.showAtLocation(layout, Gravity.CENTER, 0, 0);
        // groupPopup must already exist; the list popup closes only after the new popup is shown.
        activity.groupPopup.dismiss();
    }
}
