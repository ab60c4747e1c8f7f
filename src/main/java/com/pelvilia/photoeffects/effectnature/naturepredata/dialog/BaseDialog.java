/*
 * Base for dialogs that drop the title bar and show a transparent, centred window stretched to
 * full width and wrapping its height. Its content comes from the layout a subclass returns.
 * Outside touches and back presses cancel it by default.
 */
package com.pelvilia.photoeffects.effectnature.naturepredata.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;

public abstract class BaseDialog extends Dialog {

    protected Context context;

    public BaseDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(getContext().getResources().getColor(android.R.color.transparent)));
        getWindow().setGravity(Gravity.CENTER);
        // getLayoutResource is called here, during this constructor, before any subclass field
        // initializer runs, so implementations must return a constant and not read their own
        // fields.
        setContentView(getLayoutResource());
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.context = context;
        setCanceledOnTouchOutside(true);
        setCancelable(true);
    }

    public abstract int getLayoutResource();

}
