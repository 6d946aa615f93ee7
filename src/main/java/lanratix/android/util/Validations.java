/*
 * Static helpers that check Android form input and report the first problem to the user. Each
 * validateX method reads a widget's text or selection, trims it, and checks it. On failure it
 * shows feedback and returns false. Feedback is a toast plus focus through showError, an inline
 * error through showErrorTextview, or a direct toast. On success most of them clear any inline
 * error on the field and return true. The methods keep no state between calls and touch views, so
 * they belong on the UI thread. A screen can call several in a row and stop at the first false so
 * that only one message appears.
 */
package lanratix.android.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.Patterns;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import lanratix.android.R;

public class Validations {
	Context context;
	String message;
	
	/**
	 * Treats null, whitespace-only and the literal text "null" (after trimming) as empty. For
	 * example " null " trims to "null" and returns true, while "nil" returns false.
	 */
	public static boolean isEmptyString(String value) {
		if (null == value || value.trim().equals("null") || value.trim().length() <= 0) {
			return true;
		}
		return false;
	}
	
	/**
	 * Always reports through a short toast, never through setError. When a field is given it also
	 * takes focus so the user lands on it. A null or empty message shows nothing, and the caller's
	 * return value alone signals the failure.
	 */
	public static void showError(String message, EditText editText, Activity activity) {
		if ((null != message) && (!TextUtils.isEmpty(message))) {
			if (null != editText) {
				Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
				editText.requestFocus();
			} else {
				Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
			}
		}
	}
	/**
	 * Unlike showError, this attaches the message to the view itself with setError and focuses it.
	 * It falls back to a toast only when no view is passed.
	 */
	public static void showErrorTextview(String message, TextView editText, Activity activity) {
		if ((null != message) && (!TextUtils.isEmpty(message))) {
			if (null != editText) {
				editText.setError(message);
				editText.requestFocus();
			} else {
				Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
			}
		}
	}

	/**
	 * This and the required-field checks that follow share one shape. Read the text, trim it, and
	 * fail with the field's string resource when nothing is left. Otherwise clear any earlier
	 * inline error so a corrected field stops showing it.
	 */
	public static boolean validateFoodReview(EditText editText, Activity activity) {
		String message = activity.getResources().getString(R.string.food_validations);
		String review = editText.getText().toString().trim();
		if (null == review || TextUtils.isEmpty(review)) {
			showError(message, editText, activity);
			return false;
		} else {
			editText.setError(null);
		}
		return true;
	}

	/**
	 * Two checks in order: the empty check runs first so a blank field gets the "required" message
	 * rather than the "invalid" one. Only non-blank input reaches isValidEmail.
	 */
	public static boolean validateEmail(EditText editText, Activity activity) {
		String message = activity.getResources().getString(R.string.email_validations);
		String invalidmessage=activity.getResources().getString(R.string.invalid_email_validations);
		String email = editText.getText().toString().trim();
		if (null == email || TextUtils.isEmpty(email)) {
			showError(message, editText, activity);
			return false;
		} else {
			if(!isValidEmail(email)){
				showError(invalidmessage, editText, activity);
				return false;
			}
			editText.setError(null);
		}
		return true;
	}
	public static boolean validateFirstName(EditText editText, Activity activity) {
		String message = activity.getResources().getString(R.string.first_name_validations);
		String firstname = editText.getText().toString().trim();
		if (null == firstname || TextUtils.isEmpty(firstname)) {
			showError(message, editText, activity);
			return false;
		} else {
			editText.setError(null);
		}
		return true;
	}

	public static boolean validateFullName(EditText editText, Activity activity) {
		String message = activity.getResources().getString(R.string.full_name_validations);
		String fullname = editText.getText().toString().trim();
		if (null == fullname || TextUtils.isEmpty(fullname)) {
			showError(message, editText, activity);
			return false;
		} else {
			editText.setError(null);
		}
		return true;
	}
	public static boolean validateSubject(EditText editText, Activity activity) {
		String message = activity.getResources().getString(R.string.subject_validations);
		String subject = editText.getText().toString().trim();
		if (null == subject || TextUtils.isEmpty(subject)) {
			showError(message, editText, activity);
			return false;
		} else {
			editText.setError(null);
		}
		return true;
	}
	public static boolean validateMessage(EditText editText, Activity activity) {
		String message = activity.getResources().getString(R.string.message_validations);
		String messagedata = editText.getText().toString().trim();
		if (null == messagedata || TextUtils.isEmpty(messagedata)) {
			showError(message, editText, activity);
			return false;
		} else {
			editText.setError(null);
		}
		return true;
	}


	public static boolean validateGender(EditText editText, Activity activity) {
		String message = activity.getResources().getString(R.string.gender_validations);
		String gender = editText.getText().toString().trim();
		if (null == gender || TextUtils.isEmpty(gender)) {
			showError(message, editText, activity);
			return false;
		} else {
			editText.setError(null);
		}
		return true;
	}
	public static boolean validateGuest(EditText editText, Activity activity) {
		String message = activity.getResources().getString(R.string.guest_validations);
		String guest = editText.getText().toString().trim();
		if (null == guest || TextUtils.isEmpty(guest)) {
			showError(message, editText, activity);
			return false;
		} else {
			editText.setError(null);
		}
		return true;
	}
	public static boolean validateRequest(EditText editText, Activity activity) {
		String message = activity.getResources().getString(R.string.request_validations);
		String request = editText.getText().toString().trim();
		if (null == request || TextUtils.isEmpty(request)) {
			showError(message, editText, activity);
			return false;
		} else {
			editText.setError(null);
		}
		return true;
	}
	/**
	 * After the required check, the trimmed name must match the character set enforced by
	 * isValidUserName. For example "Anne-Marie O'Neil" passes and "anne@home" fails with the
	 * invalid-username message.
	 */
	public static boolean validateUserName(EditText editText, Activity activity) {
		String message = activity.getResources().getString(R.string.user_name_validations);
		String userName = editText.getText().toString().trim();
		String invalidmessage=activity.getResources().getString(R.string.invalid_username_validations);


		if (null == userName || TextUtils.isEmpty(userName)) {
			showError(message, editText, activity);
			return false;
		} else {
			if(userName.length()<1){
				showError(activity.getResources().getString(R.string.user_name_invalid_validations), editText, activity);
				return false;
			}

			if(!isValidUserName(userName)){
				// Prints the invalid-username message to standard output before showing it.
				System.out.println("message "+invalidmessage);
				showError(invalidmessage, editText, activity);
				return false;
			}
			editText.setError(null);
		}
		return true;
	}

	/**
	 * Only the trimmed length is checked here, not the characters. "12345" fails with the length
	 * message and "123456" passes. isValidPhoneNumber is not consulted.
	 */
	public static boolean validatePhoneNo(EditText editText, Activity activity) {

		String message = activity.getResources().getString(R.string.phone_validations);
		String phno = editText.getText().toString().trim();

		if (null == phno || TextUtils.isEmpty(phno)) {
			showError(message, editText, activity);
			return false;
		} else {
			if(phno.length()<6){
				showError(activity.getResources().getString(R.string.phoneLength_validations), editText, activity);
				return false;
			}
			editText.setError(null);
		}

		return true;
	}
	/**
	 * Takes a TextView, such as a field filled by a picker, and reports through showErrorTextview.
	 * The error therefore appears inline on the view, and the message text is a literal rather
	 * than a resource.
	 */
	public static boolean validateBookingTime( TextView phno, Activity activity) {

		String phnos = phno.getText().toString().trim();

		if (null == phnos || TextUtils.isEmpty(phnos)) {
			showErrorTextview("Please enter booking time", phno, activity);
			return false;
		} else {
			phno.setError(null);
		}

		return true;
	}
	/**
	 * Same flow as validateBookingTime, with its own literal message for an empty date.
	 */
	public static boolean validateBookingDate( TextView phno, Activity activity) {

		String phnos = phno.getText().toString().trim();

		if (null == phnos || TextUtils.isEmpty(phnos)) {
			showErrorTextview("Please enter booking date", phno, activity);
			return false;
		} else {
			phno.setError(null);
		}

		return true;
	}

	public static boolean validatePostalCode(EditText editText, Activity activity) {

		String message = activity.getResources().getString(R.string.postal_code_validations);
		String postal_code = editText.getText().toString().trim();

		if (null == postal_code || TextUtils.isEmpty(postal_code)) {
			showError(message, editText, activity);
			return false;
		} else {
			editText.setError(null);
		}

		return true;
	}

	public static boolean validateStreet1(EditText editText, Activity activity) {

		String message = activity.getResources().getString(R.string.street1_validations);
		String street1 = editText.getText().toString().trim();

		if (null == street1 || TextUtils.isEmpty(street1)) {
			showError(message, editText, activity);
			return false;
		} else {
			editText.setError(null);
		}

		return true;
	}


	/**
	 * An empty date of birth is reported with a long toast only. The view is neither focused nor
	 * given an inline error, though a non-empty value still clears any error set earlier.
	 */
	public static boolean validateDOB(TextView editText, Activity activity) {

		String message = activity.getResources().getString(R.string.dob_validations);
		String Dob = editText.getText().toString().trim();

		if (null == Dob || TextUtils.isEmpty(Dob)) {
			Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
			return false;
		} else {
			editText.setError(null);
		}

		return true;
	}


	public static boolean validateAddress(EditText editText, Activity activity) {

		String message = activity.getResources().getString(R.string.adress_validations);
		String Address = editText.getText().toString().trim();

		if (null == Address || TextUtils.isEmpty(Address)) {
			showError(message, editText, activity);
			return false;
		} else {
			editText.setError(null);
		}

		return true;
	}


	public static boolean validateState(EditText editText, Activity activity) {

		String message = activity.getResources().getString(R.string.state_validations);
		String state = editText.getText().toString().trim();

		if (null == state || TextUtils.isEmpty(state)) {
			showError(message, editText, activity);
			return false;
		} else {
			editText.setError(null);
		}

		return true;
	}


	public static boolean validateName(EditText editText, Activity activity) {

		String message = activity.getResources().getString(R.string.name_validations);
		String Name = editText.getText().toString().trim();

		if (null == Name || TextUtils.isEmpty(Name)) {
			showError(message, editText, activity);
			return false;
		} else {
			editText.setError(null);
		}

		return true;
	}


	public static boolean validateCountry(EditText editText, Activity activity) {

		String message = activity.getResources().getString(R.string.country_validations);
		String Country = editText.getText().toString().trim();

		if (null == Country || TextUtils.isEmpty(Country)) {
			showError(message, editText, activity);
			return false;
		} else {
			editText.setError(null);
		}

		return true;
	}



	public static boolean validateStreet2(EditText editText, Activity activity) {

		String message = activity.getResources().getString(R.string.street2_validations);
		String street2 = editText.getText().toString().trim();

		if (null == street2 || TextUtils.isEmpty(street2)) {
			showError(message, editText, activity);
			return false;
		} else {
			editText.setError(null);
		}

		return true;
	}


	// City is optional: the field always passes.
	public static boolean validateCity(EditText editText, Activity activity) {

		// The message is looked up but never shown. Both branches clear the inline error, so the
		// result does not depend on the text.
		String message = activity.getResources().getString(R.string.city_validations);
		String city= editText.getText().toString().trim();

		if (null == city || TextUtils.isEmpty(city)) {
			editText.setError(null);
		} else {
			editText.setError(null);
		}

		return true;
	}


	/**
	 * Uses a literal message rather than a string resource. Otherwise it follows the same
	 * required-field flow.
	 */
	public static boolean validateCountryCode(EditText editText, Activity activity) {

		String cntrycode = editText.getText().toString().trim();

		if (null == cntrycode || TextUtils.isEmpty(cntrycode)) {
			showError("Please enter Country code", editText, activity);
			return false;
		} else {

			editText.setError(null);
		}

		return true;
	}

	/**
	 * The spinner's first entry acts as a prompt. Selecting the literal "Select Country", or an
	 * item whose text is empty, counts as no choice. The message resource reused here is the one
	 * validateCountry uses.
	 */
	public static boolean validateCountryCodeSpin(Spinner strDayOfWeek, Activity activity){
		String message = activity.getResources().getString(R.string.country_validations);
		System.out.println("message"+message);
		// getSelectedItem is called without a null check here. The spinner is expected to always
		// hold a selection, such as the prompt entry.
		String DayOfWeek = strDayOfWeek.getSelectedItem().toString();

		if (DayOfWeek.equals("Select Country") || (DayOfWeek.length()==0)) {
			Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
			strDayOfWeek.requestFocus();
			return false;
		}
		return true;
	}

	/**
	 * False when the spinner has no selected item (the message is shown) or the message resource
	 * itself is missing.
	 */
	public static boolean validateStateSpin(Spinner strDayOfWeek, Activity activity){
		try {
			// getString throws Resources.NotFoundException for a missing id, which the outer catch
			// turns into false.
			String message = activity.getResources().getString(R.string.state_validations);
			try {
				// A spinner with no selection returns null from getSelectedItem, so toString
				// throws. The inner catch converts that into the toast and false. The selected
				// value itself is not compared to anything.
				String DayOfWeek = strDayOfWeek.getSelectedItem().toString();
			}catch (Exception e){
				Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
				
				e.printStackTrace();
				return false;
			}
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
            return false;
        }
		
		return true;
	}


	/**
	 * Same shape as validateStateSpin: false when no time is selected or the time message resource
	 * cannot be found.
	 */
	public static boolean validateTime(Spinner strDayOfWeek, Activity activity){
		try {
			String message = activity.getResources().getString(R.string.time_validations);
			try {
				// Same null-selection mechanism as validateStateSpin: only the absence of a
				// selection fails, never a particular value.
				String DayOfWeek = strDayOfWeek.getSelectedItem().toString();
			}catch (Exception e){
				Toast.makeText(activity, message, Toast.LENGTH_LONG).show();

				e.printStackTrace();
				return false;
			}
		} catch (Resources.NotFoundException e) {
			e.printStackTrace();
			return false;
		}

		return true;
	}



	/**
	 * Like validateCountryCodeSpin, but only the literal prompt "Select Gender" fails. An empty
	 * item text passes.
	 */
	public static boolean validateGenderSpin(Spinner DayOfWeek, Activity activity){
		String message = activity.getResources().getString(R.string.gender_validations);
		String str_DayOfWeek = DayOfWeek.getSelectedItem().toString();

		if (str_DayOfWeek.equals("Select Gender")) {
			Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
			DayOfWeek.requestFocus();
			return false;
		}


		return true;
	}



	/**
	 * Login variant: the trimmed password must be at least 6 characters, checked inline. It uses a
	 * different failure message from validatePassword.
	 */
	public static boolean validatePasswordLogin(EditText editText, Activity activity) {

		String message = activity.getResources().getString(R.string.password_validations);
		String password = editText.getText().toString().trim();


		if (null == password || TextUtils.isEmpty(password)) {
			showError(message, editText, activity);
			return false;
		} else {
			if(password.length()<6){
				showError(activity.getResources().getString(R.string.password_invalid_validations_login), editText, activity);
				return false;
			}
			editText.setError(null);
		}

		return true;
	}

	/**
	 * Registration variant: the length rule lives in isValidPasswordChar. Both password checks
	 * therefore accept the same inputs, but each shows its own message.
	 */
	public static boolean validatePassword(EditText editText, Activity activity) {

		String message = activity.getResources().getString(R.string.password_validations);
		String password = editText.getText().toString().trim();


		if (null == password || TextUtils.isEmpty(password)) {
			showError(message, editText, activity);
			return false;
		} else {
			if(!isValidPasswordChar(password)){
				showError(activity.getResources().getString(R.string.password_invalid_validations), editText, activity);
				return false;
			}
			editText.setError(null);
		}

		return true;
	}

	/**
	 * Length is measured on whatever the caller passes, already trimmed by validatePassword.
	 * "abc12" gives false and "abc123" gives true.
	 */
	public static boolean isValidPasswordChar(String password) {
		boolean matcedpassword=false;

		if (password.length() >= 6) {
			matcedpassword=true;
		}

		return matcedpassword;
	}

	/**
	 * Both fields are trimmed before comparing, so "secret " and "secret" count as equal. Only the
	 * confirmation field is checked for emptiness. An empty password field with a non-empty
	 * confirmation fails as a mismatch.
	 */
	public static boolean validateConfirmPassword(EditText edtpassword, EditText editText, Activity activity) {

		String cnfmMessage = activity.getResources().getString(R.string.confirm_password_validations);
		String mismatchMessage=activity.getResources().getString(R.string.confirm_password_mismatch_validations);
		String password=edtpassword.getText().toString().trim();
		String confimpassword = editText.getText().toString().trim();
		if (null == confimpassword || TextUtils.isEmpty(confimpassword)) {
			showError(cnfmMessage, editText, activity);
			return false;
		} else {
			if(!password.equals(confimpassword)){
				showError(mismatchMessage, editText, activity);
				return false;
			}
			editText.setError(null);
		}
		return true;
	}

	/**
	 * Fails only on blank input. Unlike most checks here, a passing value does not clear an
	 * earlier inline error.
	 */
	public static boolean validatePassphrase(EditText editText, Activity activity) {

		String message = activity.getResources().getString(R.string.passphrase_validations);
		String Passphrase = editText.getText().toString().trim();

		if (null == Passphrase || TextUtils.isEmpty(Passphrase)) {
			showError(message, editText, activity);
			return false;
		}

		return true;
	}
	/**
	 * Requires at least 3 characters after trimming: "ab" fails with the access-code length
	 * message and "abc" passes. A passing value leaves any earlier inline error in place.
	 */
	public static boolean validateAccesscode(EditText editText, Activity activity) {

		String message = activity.getResources().getString(R.string.access_code_validations);
		String accesscode = editText.getText().toString().trim();


		if (null == accesscode || TextUtils.isEmpty(accesscode)) {
			showError(message, editText, activity);
			return false;
		} else {
			if(accesscode.length()<3){
				showError(activity.getResources().getString(R.string.access_code_invalid_validations), editText, activity);
				return false;
			}
		}

		return true;
	}
	public static boolean validateLastName(EditText editText, Activity activity) {

		String message = activity.getResources().getString(R.string.last_name_validations);
		String lastname = editText.getText().toString().trim();

		if (null == lastname || TextUtils.isEmpty(lastname)) {
			showError(message, editText, activity);
			return false;
		} else {
			editText.setError(null);
		}
		return true;
	}
	/**
	 * There is no text field to focus, so null is passed to showError and the user sees only a
	 * toast.
	 */
	public static boolean isTermsAndConditionsEccepted(CheckBox chkTerms, Activity activity) {

		String message=activity.getResources().getString(R.string.t_and_c_validations);

		if (!chkTerms.isChecked()) {
			showError(message, null, activity);
			return false;
		} else {
			return true;
		}

	}
	/**
	 * Delegates to the platform's built-in email pattern. The whole sequence must match, not just
	 * part of it.
	 */
	public static final boolean isValidEmail(CharSequence target) {
		if (null == target || TextUtils.isEmpty(target)) {
			return false;
		} else {
			return Patterns.EMAIL_ADDRESS.matcher(target).matches();
		}
	}
	public static final boolean isValidUserName(CharSequence target) {
		

		// The pattern allows letters, digits, plus, dot, underscore, hyphen, space and apostrophe,
		// 1 to 256 characters in total. matches() applies it to the whole string.
		return String.valueOf(target).matches("[a-zA-Z0-9\\+\\.\\_\\-\\ \\']{1,256}");
	}
	
	/**
	 * Matches the whole input against the platform's phone pattern. Blank input is rejected before
	 * matching.
	 */
	public static final boolean isValidPhoneNumber(CharSequence target) {
		if (null == target || TextUtils.isEmpty(target)) {
			return false;
		} else {
			return Patterns.PHONE.matcher(target).matches();
		}
	}
	
	/**
	 * The button's label stands in for the chosen question. A blank label means nothing was
	 * picked, and the message is shown as a toast without focusing the button.
	 */
	public static boolean validateSecurityQuestion(Button editText, Activity activity) {

		String message = activity.getResources().getString(R.string.please_select_question);
		String Name = editText.getText().toString().trim();

		if (null == Name || TextUtils.isEmpty(Name)) {
			showError(message, null, activity);
			return false;
		}

		return true;
	}
}
