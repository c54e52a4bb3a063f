/*
 * Handles two buttons of the password change screen, and action picks which. With action 0 it
 * checks the form in a fixed order, stops at the first failure and reports it through addMessage
 * as an error map. When every check passes, it sends the current password, new password, repeat
 * and verification code to the server on a background coroutine. The outcome is posted to the view
 * model's changePasswordLiveData or changePasswordErrorLiveData rather than returned here. Any
 * other action turns the repeat field into visible plain text and swaps its icons.
 */
package app.settings;

import kotlin.jvm.internal.Intrinsics;

import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.api.APIClient;
import app.api.ApiService;

import app.service.coroutines.ChangePasswordCoroutine;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import ir.alnoro.app.model.ChangePasswordModel;

import java.util.HashMap;

import app.viewmodel.FundViewModel;

public final class ChangePasswordClickListener implements View.OnClickListener{ 
    // 0 submits the password change, any other value reveals the repeated password
    public final int action; 
    /**
     * Each view is read from this fragment at click time and each is late-set; one that is still
     * unset throws UninitializedPropertyAccessException instead of being skipped.
     */
    public final PasswordChangeFragment fragment; 

    public ChangePasswordClickListener(PasswordChangeFragment fragment, int action) { 
        this.action = action; 
        this.fragment = fragment; 
    } 

    @Override
    public final void onClick(View v) { 
        switch (action) { 
            case 0: 
                PasswordChangeFragment passwordChangeFragment = fragment; 
                EditText editText = passwordChangeFragment.edtPasswordCurrent; 
                if (editText == null) { 
                    Intrinsics.throwUninitializedPropertyAccessException("edtPasswordCurrent"); 
                    throw null; 
                } 
                // First check: an empty current password stops here with a message. checkNotNull
                // turns a null Editable into NullPointerException.
                Editable text = editText.getText(); 
                Intrinsics.checkNotNull(text); 
                if (text.length() == 0) { 
                    // Each failure builds a fresh map with the keys message and type (always error
                    // here) and returns, so at most one message is shown per click.
                    HashMap<String, String> hashMap = new HashMap<>(); 
                    hashMap.put("message", "رمز عبور فعلی را وارد کنید"); 
                    hashMap.put("type", "error"); 
                    passwordChangeFragment.addMessage(hashMap); 
                    return; 
                } 
                EditText editText2 = passwordChangeFragment.edtPasswordCurrent; 
                if (editText2 == null) { 
                    Intrinsics.throwUninitializedPropertyAccessException("edtPasswordCurrent"); 
                    throw null; 
                } 
                Editable text2 = editText2.getText(); 
                Intrinsics.checkNotNull(text2); 
                // Only the length is checked here. A current password of 4 characters, such as
                // abcd, is rejected, while one of 5 or more moves on to the next check.
                if (text2.length() < 5) { 
                    HashMap<String, String> hashMap2 = new HashMap<>(); 
                    hashMap2.put("message", "رمز عبور فعلی صحیح نیست"); 
                    hashMap2.put("type", "error"); 
                    passwordChangeFragment.addMessage(hashMap2); 
                    return; 
                } 
                TextView textView = passwordChangeFragment.edtPassword; 
                if (textView == null) { 
                    Intrinsics.throwUninitializedPropertyAccessException("edtPassword"); 
                    throw null; 
                } 
                // both the new password and its repetition must be filled in
                boolean filled = false; 
                // The repeat field is only read when the new password is non-empty; if the new
                // password is empty, filled stays false and edtPasswordRepeat is never touched.
                if (textView.getText().length() > 0) { 
                    TextView textView2 = passwordChangeFragment.edtPasswordRepeat; 
                    if (textView2 == null) { 
                        Intrinsics.throwUninitializedPropertyAccessException("edtPasswordRepeat"); 
                        throw null; 
                    } 
                    // filled is true only when both texts are non-empty. For example, a new
                    // password pass1 with an empty repeat gives false and shows the
                    // required-fields message.
                    filled = textView2.getText().length() > 0; 
                } 
                if (!filled) { 
                    HashMap<String, String> hashMap3 = new HashMap<>(); 
                    hashMap3.put("message", "فیلد های ضروری را پر کنید"); 
                    hashMap3.put("type", "error"); 
                    passwordChangeFragment.addMessage(hashMap3); 
                    return; 
                } 
                TextView textView3 = passwordChangeFragment.edtPassword; 
                if (textView3 == null) { 
                    Intrinsics.throwUninitializedPropertyAccessException("edtPassword"); 
                    throw null; 
                } 
                // Both sides are turned into Strings so that areEqual compares their characters.
                String password = textView3.getText().toString(); 
                TextView textView4 = passwordChangeFragment.edtPasswordRepeat; 
                if (textView4 == null) { 
                    Intrinsics.throwUninitializedPropertyAccessException("edtPasswordRepeat"); 
                    throw null; 
                } 
                // This is an exact comparison, so abc12 against abc12 followed by a space counts
                // as a mismatch.
                if (!Intrinsics.areEqual(password, textView4.getText().toString())) { 
                    HashMap<String, String> hashMap4 = new HashMap<>(); 
                    hashMap4.put("message", "رمز عبور و تکرار آن برابر نیستند"); 
                    hashMap4.put("type", "error"); 
                    passwordChangeFragment.addMessage(hashMap4); 
                    return; 
                } 
                EditText editText3 = passwordChangeFragment.codeField; 
                if (editText3 == null) { 
                    Intrinsics.throwUninitializedPropertyAccessException("edtCode"); 
                    throw null; 
                } 
                Editable text3 = editText3.getText(); 
                Intrinsics.checkNotNull(text3); 
                // An empty verification code is the last reason to stop; a non-empty code of any
                // length goes through.
                if (text3.length() == 0) { 
                    HashMap<String, String> hashMap5 = new HashMap<>(); 
                    hashMap5.put("message", "کد تایید را وارد کنید"); 
                    hashMap5.put("type", "error"); 
                    passwordChangeFragment.addMessage(hashMap5); 
                    return; 
                } 
                // The view model is fetched only after every check passes, so validation messages
                // still work before it is set.
                FundViewModel fundViewModel = passwordChangeFragment.viewModel; 
                if (fundViewModel == null) { 
                    Intrinsics.throwUninitializedPropertyAccessException("wSViewModel"); 
                    throw null; 
                } 
                EditText editText4 = passwordChangeFragment.edtPasswordCurrent; 
                if (editText4 == null) { 
                    Intrinsics.throwUninitializedPropertyAccessException("edtPasswordCurrent"); 
                    throw null; 
                } 
                // The texts are read again here, so the values sent are whatever the fields hold
                // at this moment.
                String currentPassword = editText4.getText().toString(); 
                TextView textView5 = passwordChangeFragment.edtPassword; 
                if (textView5 == null) { 
                    Intrinsics.throwUninitializedPropertyAccessException("edtPassword"); 
                    throw null; 
                } 
                String newPassword = textView5.getText().toString(); 
                TextView textView6 = passwordChangeFragment.edtPasswordRepeat; 
                if (textView6 == null) { 
                    Intrinsics.throwUninitializedPropertyAccessException("edtPasswordRepeat"); 
                    throw null; 
                } 
                // The repeat is sent too, although it has just been checked to equal newPassword.
                String confirmPassword = textView6.getText().toString(); 
                EditText editText5 = passwordChangeFragment.codeField; 
                if (editText5 == null) { 
                    Intrinsics.throwUninitializedPropertyAccessException("edtCode"); 
                    throw null; 
                } 
                String otp = editText5.getText().toString(); 
                Intrinsics.checkNotNullParameter(currentPassword, "currentPassword"); 
                Intrinsics.checkNotNullParameter(newPassword, "newPassword"); 
                Intrinsics.checkNotNullParameter(confirmPassword, "confirmPassword"); 
                Intrinsics.checkNotNullParameter(otp, "otp"); 
                // changePasswordLiveData carries the parsed reply and changePasswordErrorLiveData
                // the error text; observers of these two see the outcome.
                androidx.lifecycle.MutableLiveData<ChangePasswordModel> liveData = fundViewModel.changePasswordLiveData; 
                androidx.lifecycle.MutableLiveData<String> errorLiveData = fundViewModel.changePasswordErrorLiveData; 
                Intrinsics.checkNotNullParameter(liveData, "liveData"); 
                Intrinsics.checkNotNullParameter(errorLiveData, "changePasswordErrorLiveData"); 
                ApiService apiService = APIClient.getApiService(); 
                // launch returns at once and the click handler ends. The request runs on
                // Dispatchers.IO in its own scope, and the coroutine gets all four strings plus
                // the LiveData pair to post the result or error.
                BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                        (scope, cont) -> new ChangePasswordCoroutine(confirmPassword, currentPassword, newPassword, otp, apiService, liveData, errorLiveData).invoke(cont)); 
                return; 
            default: 
                // Reveal branch: it makes the repeat field readable and leaves the caret at the
                // end.
                PasswordChangeFragment passwordChangeFragment2 = fragment; 
                TextView textView7 = passwordChangeFragment2.edtPasswordRepeat; 
                if (textView7 == null) { 
                    Intrinsics.throwUninitializedPropertyAccessException("edtPasswordRepeat"); 
                    throw null; 
                } 
                // Input type 1 is InputType.TYPE_CLASS_TEXT with no password variation, so the
                // characters show unmasked.
                textView7.setInputType(1); 
                TextView textView8 = passwordChangeFragment2.edtPasswordRepeat; 
                if (textView8 == null) { 
                    Intrinsics.throwUninitializedPropertyAccessException("edtPasswordRepeat"); 
                    throw null; 
                } 
                // 21 is Gravity.RIGHT (5) combined with Gravity.CENTER_VERTICAL (16), keeping the
                // text right-aligned and vertically centred.
                textView8.setGravity(21); 
                ImageView imageView = passwordChangeFragment2.repeatEyeImage; 
                if (imageView == null) { 
                    Intrinsics.throwUninitializedPropertyAccessException("imgEyeRepeat"); 
                    throw null; 
                } 
                // The eye icon is hidden and the lock icon shown; this branch only reveals and
                // never masks the text again.
                imageView.setVisibility(View.GONE); 
                ImageView imageView2 = passwordChangeFragment2.repeatLockImage; 
                if (imageView2 == null) { 
                    Intrinsics.throwUninitializedPropertyAccessException("imgLockRepeat"); 
                    throw null; 
                } 
                // The lock icon now appears where the eye icon was.
                imageView2.setVisibility(View.VISIBLE); 
                EditText editText6 = passwordChangeFragment2.edtPasswordRepeat; 
                if (editText6 == null) { 
                    Intrinsics.throwUninitializedPropertyAccessException("edtPasswordRepeat"); 
                    throw null; 
                } 
                Editable text4 = editText6.getText(); 
                // keep the cursor at the end of the text
                if (text4 != null) { 
                    int length = text4.length(); 
                    EditText editText7 = passwordChangeFragment2.edtPasswordRepeat; 
                    if (editText7 == null) { 
                        Intrinsics.throwUninitializedPropertyAccessException("edtPasswordRepeat"); 
                        throw null; 
                    } 
                    // For the text abc, length 3 puts the caret after the c.
                    editText7.setSelection(length); 
                } 
                return; 
        } 
    } 
}
