/*
 * Stand-in for vivo's ad SDK, which is not rebuilt here: the view of a native express ad, which
 * the banner and float-icon stand-ins show too. A plain solid shape with a word on it and a close
 * control; the ad that makes it hears when it is shown, tapped and closed.
 */
package com.vivo.mobilead.unified.nativead;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.callback.MediaListener;

import java.util.function.Consumer;

public class VivoNativeExpressView extends FrameLayout
{
    private final Consumer<VivoNativeExpressView> onShow;

    public VivoNativeExpressView(Context context, AdParams params, String word, int colour,
            Consumer<VivoNativeExpressView> onShow, Consumer<VivoNativeExpressView> onClick, Consumer<VivoNativeExpressView> onClose)
    {
        super(context);
        this.onShow = onShow;
        float dp = getResources().getDisplayMetrics().density;
        setLayoutParams(new LayoutParams(params.width > 0 ? (int) (params.width * dp) : LayoutParams.WRAP_CONTENT,
                params.height > 0 ? (int) (params.height * dp) : LayoutParams.WRAP_CONTENT));
        TextView ad = new TextView(context);
        ad.setText(word);
        ad.setTextColor(Color.WHITE);
        ad.setBackgroundColor(colour);
        ad.setGravity(Gravity.CENTER);
        ad.setPadding((int) (24 * dp), (int) (56 * dp), (int) (24 * dp), (int) (24 * dp));
        ad.setOnClickListener(v -> onClick.accept(this));
        addView(ad, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        Button close = new Button(context);
        close.setText("Close");
        close.setOnClickListener(v -> onClose.accept(this));
        addView(close, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
    }

    // The stand-in's material is a still picture: it has no video events to report.
    public void setMediaListener(MediaListener mediaListener)
    {
    }

    @Override
    protected void onAttachedToWindow()
    {
        super.onAttachedToWindow();
        onShow.accept(this);
    }
}
