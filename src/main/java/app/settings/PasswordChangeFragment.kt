/*
 * Runs a two-step password change screen: the user first requests a verification code, then
 * submits the current, new and repeated password together with that code. The send-code button
 * starts a view-model request, and its answer arrives through podLiveData as JSON text that either
 * queues an error line or switches the form into code entry. Submission goes through the click
 * listener, and its answer comes back on changePasswordLiveData or changePasswordErrorLiveData.
 * Answers and errors appear in a RecyclerView backed by messageQueue: addMessage appends to it and
 * the adapter callback removes from it. While the user types, validatePassword recolours five rule
 * hints and updateMatchWarning compares the two new-password fields.
 */
package app.settings

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseFragment
import app.adapter.MessageAdapter
import ir.alnoro.app.R
import ir.alnoro.app.ui.AppGlobals
import app.maps.CallbackDispatcher
import app.util.AppContextHolder
import app.viewmodel.FundViewModel
import ir.alnoro.app.ui.customViews.SansButton
import kotlinx.coroutines.Job
import org.json.JSONObject
import kotlinx.coroutines.launch

class PasswordChangeFragment : BaseFragment() {

    lateinit var edtPasswordCurrent: EditText
    lateinit var edtPassword: EditText
    lateinit var edtPasswordRepeat: EditText
    lateinit var codeField: EditText

    /**
     * Each eye/lock pair belongs to one password field; the click handlers set below swap which
     * icon of a pair is visible as they toggle masking.
     */
    lateinit var eyeImage: ImageView
    lateinit var lockImage: ImageView
    lateinit var newEyeImage: ImageView
    lateinit var newLockImage: ImageView
    lateinit var repeatEyeImage: ImageView
    lateinit var repeatLockImage: ImageView

    lateinit var btnSendCode: Button
    private lateinit var submitButton: SansButton

    private lateinit var lengthWarning: TextView
    private lateinit var uppercaseWarning: TextView
    private lateinit var lowercaseWarning: TextView
    private lateinit var digitWarning: TextView
    private lateinit var specialCharWarning: TextView
    lateinit var tvWarning: TextView
    private var containerLayout: LinearLayout? = null
    private lateinit var rootView: View
    private val scope = Job()
    lateinit var viewModel: FundViewModel

    private var messageList: RecyclerView? = null
    /**
     * The same list instance is handed to MessageAdapter and changed in place, so every add or
     * remove must be followed by the matching notify call. Each entry holds a "message" text and a
     * "type" of "error" or "message".
     */
    lateinit var messageQueue: ArrayList<HashMap<String, String>>

    private lateinit var snackAdapter: MessageAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        rootView = inflater.inflate(R.layout.password_change, container, false)
        messageList = rootView.findViewById(R.id.message_list)
        eyeImage = rootView.findViewById(R.id.eye_image)
        lockImage = rootView.findViewById(R.id.lock_image)
        newEyeImage = rootView.findViewById(R.id.new_eye_image)
        newLockImage = rootView.findViewById(R.id.new_lock_image)
        repeatEyeImage = rootView.findViewById(R.id.repeat_eye_image)
        repeatLockImage = rootView.findViewById(R.id.repeat_lock_image)
        messageQueue = arrayListOf()
        messageList?.visibility = View.VISIBLE
        // The callback's Int is used as the index to drop. The adapter is notified of the removal,
        // and the list view is hidden once nothing is left.
        snackAdapter = MessageAdapter(messageQueue) {
            val position = it
            // Guards against a position that no longer exists, for example a second callback for
            // an item that was already removed, which would otherwise make removeAt throw.
            if (position !in messageQueue.indices) return@MessageAdapter
            messageQueue.removeAt(position)
            snackAdapter.notifyItemRemoved(position)
            if (messageQueue.isEmpty()) {
                messageList?.visibility = View.GONE
            }
        }
        val bgColor = AppGlobals.positiveColor
        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        messageList?.adapter = snackAdapter
        messageList?.layoutManager = layoutManager
        // With no item animator, inserted and removed rows appear and disappear at once.
        messageList?.itemAnimator = null

        containerLayout = rootView.findViewById<LinearLayout>(R.id.main)
        val progressBarContainer = rootView.findViewById<FrameLayout>(R.id.progressBarContainer)
        submitButton = rootView.findViewById<SansButton>(R.id.submit_button)
        btnSendCode = rootView.findViewById<Button>(R.id.send_code_button)
        lengthWarning = rootView.findViewById<TextView>(R.id.length_warning)
        lowercaseWarning = rootView.findViewById<TextView>(R.id.lowercase_warning)
        uppercaseWarning = rootView.findViewById<TextView>(R.id.uppercase_warning)
        digitWarning = rootView.findViewById<TextView>(R.id.digit_warning)
        specialCharWarning = rootView.findViewById<TextView>(R.id.special_char_warning)
        edtPasswordCurrent = rootView.findViewById<EditText>(R.id.current_password_field)
        edtPassword = rootView.findViewById<EditText>(R.id.password_field)
        edtPasswordRepeat = rootView.findViewById<EditText>(R.id.repeat_password_field)
        codeField = rootView.findViewById<EditText>(R.id.verification_code_field)
        val passwordFieldView = rootView.findViewById<LinearLayout>(R.id.password_field_linear_layout)
        val newPasswordFieldView = rootView.findViewById<LinearLayout>(R.id.name_field_linear_layout)
        val repeatPasswordFieldView = rootView.findViewById<LinearLayout>(R.id.repeat_password_field_linear_layout)
        tvWarning = rootView.findViewById<TextView>(R.id.warning_text)
        tvWarning.visibility = View.GONE
        // Tapping the eye shows the current password as plain text and replaces the eye with the
        // lock; tapping the lock masks it again. The two pairs below do the same for the new and
        // repeat fields.
        eyeImage.setOnClickListener {
            edtPasswordCurrent.transformationMethod = HideReturnsTransformationMethod.getInstance()
            eyeImage.visibility = View.GONE
            lockImage.visibility = View.VISIBLE
        }
        lockImage.setOnClickListener {
            edtPasswordCurrent.transformationMethod = PasswordTransformationMethod.getInstance()
            lockImage.visibility = View.GONE
            eyeImage.visibility = View.VISIBLE
        }
        newEyeImage.setOnClickListener {
            edtPassword.transformationMethod = HideReturnsTransformationMethod.getInstance()
            newEyeImage.visibility = View.GONE
            newLockImage.visibility = View.VISIBLE
        }
        newLockImage.setOnClickListener {
            edtPassword.transformationMethod = PasswordTransformationMethod.getInstance()
            newLockImage.visibility = View.GONE
            newEyeImage.visibility = View.VISIBLE
        }
        repeatEyeImage.setOnClickListener {
            edtPasswordRepeat.transformationMethod = HideReturnsTransformationMethod.getInstance()
            repeatEyeImage.visibility = View.GONE
            repeatLockImage.visibility = View.VISIBLE
        }
        repeatLockImage.setOnClickListener {
            edtPasswordRepeat.transformationMethod = PasswordTransformationMethod.getInstance()
            repeatLockImage.visibility = View.GONE
            repeatEyeImage.visibility = View.VISIBLE
        }
        btnSendCode.setOnClickListener {
            // Only the loader and the request happen here. The answer is handled by the
            // podLiveData observer registered further down.
            lifecycleScope.launch {
                AppContextHolder.instance!!.showLoading()
                viewModel.getPod()
            }
        }
        // The listener checks the fields (current, new and repeat, match, code) before it sends.
        submitButton.setOnClickListener(ChangePasswordClickListener(this, 0))
        // Tapping the background of the form closes the soft keyboard.
        containerLayout?.setOnClickListener {
            val inputManager =
                requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputManager.hideSoftInputFromWindow(rootView.windowToken, 0)
        }
        // Every edit to the new password re-runs all five rule checks. The match line is refreshed
        // only after it has been made visible, which first happens when the repeat field changes.
        edtPassword.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                val pass = edtPassword.text.toString()
                validatePassword(pass)
                if (tvWarning.visibility == View.VISIBLE) {
                    updateMatchWarning()
                }
            }
        })
        edtPasswordRepeat.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // The match check runs when the repeat field changes, and also when the new
                // password is edited once the status line is visible.
                updateMatchWarning()
                // Once shown, the match line stays visible for the rest of this view's life.
                if (tvWarning.visibility == View.GONE) {
                    tvWarning.visibility = View.VISIBLE
                }
            }
        })

        // The view model is scoped to the fragment, while the observers below are registered on
        // each new view's lifecycle.
        viewModel = ViewModelProvider(this)[FundViewModel::class]
        // The holder instance is created here, before any button can be tapped or any observer can
        // fire, because those handlers dereference it with !!.
        AppContextHolder.context = requireContext().applicationContext
        if (AppContextHolder.instance == null) {
            AppContextHolder.instance = AppContextHolder()
        }
        // These observers are bound to the fragment view's lifecycle.
        viewModel.podLiveData.observe(
            viewLifecycleOwner
        ) {
            // An empty result is treated as "not ready yet": it shows the loader again and calls
            // getPod, so the loader stays up until an answer with a body arrives.
            if (it == null) {
                // Each null value triggers another getPod call.
                lifecycleScope.launch {
                    AppContextHolder.instance!!.showLoading()
                    viewModel.getPod()
                }
            } else {
                // The loader is hidden 500 ms after the answer rather than at once, through a
                // main-thread handler that is not tied to this view.
                Handler(Looper.getMainLooper()).postDelayed({
                    AppContextHolder.instance!!.hideLoading()
                }, 500)
                // If the text cannot be read or parsed, the empty fallback gives isError false and
                // an empty message. That case therefore takes the success branch and queues an
                // empty message line.
                val answer = try { JSONObject(it.string()) } catch (e: Exception) { JSONObject() }
                if (answer.optBoolean("isError", false)) {
                    addMessage(hashMapOf("message" to answer.optString("message"), "type" to "error"))
                } else {
                    addMessage(hashMapOf("message" to answer.optString("message"), "type" to "message"))
                    // On success the form switches to code entry: the current-password field and
                    // send-code button are hidden, the code field and submit button appear, and
                    // the new password is cleared. The hidden current-password text is kept and is
                    // still read when the form is submitted.
                    codeField.visibility = View.VISIBLE
                    edtPasswordCurrent.visibility = View.GONE
                    btnSendCode.visibility = View.GONE
                    // Clearing the field fires its watcher, so validatePassword("") turns every
                    // rule hint red.
                    edtPassword.setText("")
                    submitButton.visibility = View.VISIBLE
                }

            }
        }

        // Inside with(viewModel), this refers to the view model, which is why the fragment is
        // named explicitly as this@PasswordChangeFragment further down.
        with(viewModel) {
            changePasswordLiveData.observe(
                viewLifecycleOwner
            ) {
                if (it == null) {
                    // A null result resubmits the four current field values with no loader call
                    // here; the answer comes back through this same observer.
                    lifecycleScope.launch {
                        viewModel.submitChangePasswordFund(
                            edtPasswordCurrent.text.toString(), edtPassword.text.toString(),
                            edtPasswordRepeat.text.toString(), codeField.text.toString()
                        )
                    }
                } else {
                    Handler(Looper.getMainLooper()).postDelayed({
                        AppContextHolder.instance!!.hideLoading()
                    }, 500)
                    // A missing isSuccess falls through to the error branch.
                    if (it.isSuccess == true) {
                        // The whole successful result goes to CallbackDispatcher along with 7 and
                        // this fragment, and the code field is then hidden.
                        CallbackDispatcher(7, this@PasswordChangeFragment).invoke(it)
                        codeField.visibility = View.GONE
                    } else {
                        // A null errorMessage becomes an empty string, so an error row is still
                        // queued.
                        addMessage(hashMapOf("message" to it.errorMessage.orEmpty(), "type" to "error"))
                    }
                }
            }
        }
        with(viewModel) {
            changePasswordErrorLiveData.observe(
                viewLifecycleOwner
            ) {
                // The loader is scheduled to hide for every value, but only a non-empty error text
                // is queued as a message.
                Handler(Looper.getMainLooper()).postDelayed({
                    AppContextHolder.instance!!.hideLoading()
                }, 500)
                if (!it.isNullOrEmpty()) {
                    addMessage(hashMapOf("message" to it, "type" to "error"))
                }
            }
        }

        return rootView
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // The observers above need no removal here, because they are bound to viewLifecycleOwner
        // and stop when the view is destroyed.
        scope.cancel()
    }

    /**
     * Both branches append at the end, since when the list is empty index 0 equals its size. For
     * example, with two queued entries the new one goes to index 2 and the adapter is told about
     * position 2. The list view's visibility is not changed here.
     */
    fun addMessage(message: HashMap<String, String>) {
        if (messageQueue.size > 0) {
            messageQueue.add(messageQueue.size, message)
            snackAdapter.notifyItemInserted(messageQueue.size - 1)
        } else {
            messageQueue.add(0, message)
            snackAdapter.notifyItemInserted(0)
        }
    }

    /**
     * Compares the exact text of both fields, so an empty new password and an empty repeat field
     * count as matching and show the green text.
     */
    private fun updateMatchWarning() {
        if (edtPassword.text.toString() != edtPasswordRepeat.text.toString()) {
            tvWarning.setTextColor(
                ContextCompat.getColor(requireContext(), R.color.red)
            )
            tvWarning.text = "رمز های وارد شده مطابقت ندارند"
        } else {
            tvWarning.setTextColor(
                ContextCompat.getColor(requireContext(), R.color.green)
            )
            tvWarning.text = "رمز های وارد شده مطابقت دارند"
        }
    }

    // Colours each password rule hint green when it is met and red when it is not
    fun validatePassword(password: String) {
        val messages = ArrayList<String>()
        // Length is counted in UTF-16 chars, so "abc" (3) fails and "abcdefgh" (8) passes.
        if (password.length < 8) {
            messages.add("✖ رمزعبور باید حداقل ۸ حرف داشته باشد")
            lengthWarning.setTextColor(
                requireContext().resources.getColor(R.color.red)
            )
            lengthWarning.text = "✖ رمزعبور باید حداقل ۸ حرف داشته باشد"
        } else {
            lengthWarning.text = "✔️ رمزعبور باید حداقل ۸ حرف داشته باشد"
            lengthWarning.setTextColor(
                requireContext().resources.getColor(R.color.green)
            )
            messages.add("✔️ رمزعبور باید حداقل ۸ حرف داشته باشد")
        }
        // Each rule follows the same pattern: it starts from the failure text, clears it at the
        // first matching char and stops. An empty result means the rule passed; an empty password
        // leaves the failure text, so every hint turns red.
        var message = "✖ رمزعبور باید شامل حروف کوچک انگلیسی باشد"

        for (element in password) {
            // isLowerCase follows Unicode categories, so any cased lowercase letter passes this
            // rule, not just a-z.
            if (element.isLowerCase()) {
                message = ""
                break
            } else {
                message = "✖ رمزعبور باید شامل حروف کوچک انگلیسی باشد"
            }
        }
        if (message.isNotEmpty()) {
            lowercaseWarning.setTextColor(
                requireContext().resources.getColor(R.color.red)
            )
            lowercaseWarning.text = message
            messages.add(message)
        } else {
            lowercaseWarning.setTextColor(
                requireContext().resources.getColor(R.color.green)
            )
            messages.add("✔️ رمزعبور باید شامل حروف کوچک انگلیسی باشد")
            lowercaseWarning.text = "✔️ رمزعبور باید شامل حروف کوچک انگلیسی باشد"
        }
        message = "✖ رمزعبور باید شامل حروف بزرگ انگلیسی باشد"

        for (element in password) {
            // Worked case: "abc" stops at no char here, keeps the failure text and turns this hint
            // red, while the lowercase check above passed on 'a'.
            if (element.isUpperCase()) {
                message = ""
                break
            } else {
                message = "✖ رمزعبور باید شامل حروف بزرگ انگلیسی باشد"
            }
        }
        if (message.isNotEmpty()) {
            uppercaseWarning.setTextColor(
                requireContext().resources.getColor(R.color.red)
            )
            uppercaseWarning.text = message
            messages.add(message)
        } else {
            uppercaseWarning.setTextColor(
                requireContext().resources.getColor(R.color.green)
            )
            messages.add("✔️ رمزعبور باید شامل حروف بزرگ انگلیسی باشد")
            uppercaseWarning.text = "✔️ رمزعبور باید شامل حروف بزرگ انگلیسی باشد"
        }
        message = "✖ رمزعبور باید شامل حداقل یک عدد باشد"

        for (element in password) {
            // isDigit accepts any Unicode decimal digit, so digits from non-Latin scripts also
            // pass.
            if (element.isDigit()) {
                message = ""
                break
            } else {
                message = "✖ رمزعبور باید شامل حداقل یک عدد باشد"
            }
        }
        if (message.isNotEmpty()) {
            digitWarning.setTextColor(
                requireContext().resources.getColor(R.color.red)
            )
            digitWarning.text = message
            messages.add(message)
        } else {
            digitWarning.setTextColor(
                requireContext().resources.getColor(R.color.green)
            )
            messages.add("✔️ رمزعبور باید شامل حداقل یک عدد باشد")
            digitWarning.text = "\uFE0F\uFE0F✔️ رمزعبور باید شامل حداقل یک عدد باشد"
        }
        message = "✖ رمزعبور باید شامل حروف خاص (*.&\$#@!%^) باشد"
        for (element in password) {
            // Only chars in this literal count as special, and the \$ is an escaped dollar sign.
            // For example, "a#" passes this rule because of '#'.
            if ("*.&\$#@!%^)".contains(element)) {
                message = ""
                break
            } else {
                message = "✖ رمزعبور باید شامل حروف خاص (*.&\$#@!%^) باشد"
            }
        }
        // Like the other rules, this only recolours and rewrites its own hint. The method returns
        // nothing, so blocking the submit button is left to its click listener.
        if (message.isNotEmpty()) {
            specialCharWarning.setTextColor(
                requireContext().resources.getColor(R.color.red)
            )
            specialCharWarning.text = message
            messages.add(message)
        } else {
            specialCharWarning.setTextColor(
                requireContext().resources.getColor(R.color.green)
            )
            messages.add("✔️ رمزعبور باید شامل حروف خاص (*.&\$#@!%^) باشد")
            specialCharWarning.text = "✔️ رمزعبور باید شامل حروف خاص (*.&\$#@!%^) باشد"
        }

    }

}
