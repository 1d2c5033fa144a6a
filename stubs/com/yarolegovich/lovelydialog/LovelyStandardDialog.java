/*
 * Builds one plain Dialog of stacked views in the constructor. Each setter fills or colours one
 * view and returns this for chaining, and show displays that Dialog. Its title view carries
 * android.R.id.title, so callers can look it up by that id.
 */
package com.yarolegovich.lovelydialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Small replacement for the dialog library: a dialog with a coloured top band holding the icon,
 * then the title, the message and the negative button, which closes it and calls its listener.
 */
public class LovelyStandardDialog {
    private final Context context;
    private final Dialog dialog;
    private final ImageView icon;
    private final TextView title, message;
    private final Button negative;

    public LovelyStandardDialog(Context context) {
        this.context = context;
        dialog = new Dialog(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        icon = new ImageView(context);
        icon.setPadding(0, 32, 0, 32);
        title = new TextView(context);
        title.setId(android.R.id.title);
        title.setTextSize(20);
        message = new TextView(context);
        negative = new Button(context);
        title.setPadding(32, 24, 32, 8);
        message.setPadding(32, 8, 32, 8);
        layout.addView(icon);
        layout.addView(title);
        layout.addView(message);
        layout.addView(negative);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(layout);
    }

    public LovelyStandardDialog setTopColorRes(int colorRes) {
        icon.setBackgroundColor(context.getResources().getColor(colorRes));
        return this;
    }

    public LovelyStandardDialog setIcon(int drawableRes) {
        icon.setImageResource(drawableRes);
        return this;
    }

    public LovelyStandardDialog setTitle(int textRes) {
        title.setText(textRes);
        return this;
    }

    public LovelyStandardDialog setMessage(int textRes) {
        message.setText(textRes);
        return this;
    }

    public LovelyStandardDialog setNegativeButtonColorRes(int colorRes) {
        negative.setTextColor(context.getResources().getColor(colorRes));
        return this;
    }

    public LovelyStandardDialog setNegativeButton(int textRes, final View.OnClickListener listener) {
        negative.setText(textRes);
        negative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        });
        return this;
    }

    public Dialog show() {
        dialog.show();
        return dialog;
    }
}
