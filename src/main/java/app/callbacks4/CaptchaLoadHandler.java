/*
 * Kotlin Function1 callback for SecurityCodeFragment. Its behavior is chosen by a mode fixed at
 * construction. Mode 0 receives a CaptchaModel, stores it on the fragment and shows its Base64
 * image in imgCaptcha. Any other mode receives an error message string. It shows the continue
 * button again, hides the loading row and passes the message to the fragment as an error entry.
 */
package app.callbacks4;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;

import ir.alnoro.app.model.CaptchaModel;

import java.util.HashMap;

public final class CaptchaLoadHandler implements Function1<Object, Unit> {
    public final int mode;
    public final SecurityCodeFragment fragment;

    public CaptchaLoadHandler(SecurityCodeFragment securityCodeFragment, int mode) {
        this.mode = mode;
        this.fragment = securityCodeFragment;
    }

    @Override
    public final Unit invoke(Object value) {
        switch (this.mode) {
            case 0:
                CaptchaModel captcha = (CaptchaModel) value;
                Intrinsics.checkNotNull(captcha);
                captcha.captchaByteData.toString();
                SecurityCodeFragment securityCodeFragment = this.fragment;
                securityCodeFragment.captchaModel = captcha;
                // The Base64 text is decoded twice: once for the bytes and once for their length.
                // Flag 0 is Base64.DEFAULT. If the bytes are not an image, decodeByteArray returns
                // null, and the ImageView is then cleared.
                Bitmap bitmapDecodeByteArray = BitmapFactory.decodeByteArray(Base64.decode(captcha.captchaByteData, 0), 0, Base64.decode(captcha.captchaByteData, 0).length);
                ImageView imageView = securityCodeFragment.imgCaptcha;
                if (imageView != null) {
                    imageView.setImageBitmap(bitmapDecodeByteArray);
                    return Unit.INSTANCE;
                }
                // Reached only when imgCaptcha was never assigned. The helper throws, and throw
                // null only satisfies the compiler.
                Intrinsics.throwUninitializedPropertyAccessException("imgCaptcha");
                throw null;
            // The value is cast to String, so this mode must be given the message text.
            default:
                String message = (String) value;
                SecurityCodeFragment fragment = this.fragment;
                View view = fragment.btnContiniue;
                if (view == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("btnContiniue");
                    throw null;
                }
                view.setVisibility(View.VISIBLE);
                View view2 = fragment.llLoading;
                if (view2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("llLoading");
                    throw null;
                }
                view2.setVisibility(View.GONE);
                // addMessage receives a map with two keys, message and type, with type fixed to
                // error.
                HashMap hashMap = new HashMap();
                hashMap.put("message", message);
                hashMap.put("type", "error");
                fragment.addMessage(hashMap);
                return Unit.INSTANCE;
        }
    }
}
