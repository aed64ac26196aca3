/*
 * Walks through the PIN screens with Robolectric: logging in from the launcher intent, refusing
 * empty or wrong PINs, creating an account, and recovering a forgotten PIN from security answers.
 * Account data is read from and written to the MyPrefs shared preferences directly. A test can
 * seed an account with storeAccount or check what the create screen wrote. Each move between
 * screens takes the previous screen's next started activity and sets up the new screen from that
 * same intent.
 */
package com.nortetra.deviceusagetimer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.EditText;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PinScreensTest extends AppHost {

    private static Activity launch() {
        // The login screen gets the intent the launcher would send for this package.
        Intent launcher = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        return Robolectric.buildActivity(Login_Page.class, launcher).setup().get();
    }

    private static <T extends Activity> T open(Class<T> screen, Activity from) {
        // Fails unless the previous screen's next started activity targets the expected class,
        // then sets up that screen with the same intent and its extras.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    private static void logIn(Activity login, String pin) {
        type(login, R.id.editTextInputPin, pin);
        login.findViewById(R.id.buttonLogin).performClick();
    }

    private static SharedPreferences prefs() {
        return app().getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
    }

    /**
     * Seeds a stored account with PIN 4321, three answers and three question strings. commit
     * writes synchronously, so the next screen reads them.
     */
    private static void storeAccount() {
        prefs().edit().putString("pin", "4321").putString("answer1", "Rex").putString("answer2", "Oslo")
                .putString("answer3", "Rice").putString("question1String", "Q1")
                .putString("question2String", "Q2").putString("question3String", "Q3").commit();
    }

    @Test
    public void defaultPinOpensMainActivityFromLauncher() {
        // With no account stored, the PIN 9999 opens MainActivity, which shows the default hour.
        Activity login = launch();
        logIn(login, "9999");
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity main = openMain().get();
        assertEquals("23", text(main, R.id.hour_et));
    }

    @Test
    public void emptyOrWrongPinIsRefused() {
        Activity login = launch();
        // An empty PIN and a wrong PIN each get their own toast.
        logIn(login, "");
        assertEquals("Please Enter PIN Code", ShadowToast.getTextOfLatestToast());
        logIn(login, "1234");
        assertEquals("Invalid PIN Entered", ShadowToast.getTextOfLatestToast());

        // Once an account exists, 9999 is refused and nothing starts; only the stored PIN 4321
        // opens MainActivity.
        storeAccount();
        login = launch();
        logIn(login, "9999");
        assertEquals("Invalid PIN Entered", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());
        logIn(login, "4321");
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void createAccountStoresTheFormAndReturnsToLogin() {
        Activity login = launch();
        login.findViewById(R.id.textViewCreateAccount).performClick();
        Activity create = open(CreateAccount.class, login);
        type(create, R.id.pinCode, "4321");
        type(create, R.id.phoneNumber, "5550100");
        type(create, R.id.securityAnswer1, "Rex");
        type(create, R.id.securityAnswer2, "Oslo");
        type(create, R.id.securityAnswer3, "Rice");
        Spinner second = create.findViewById(R.id.securityQuestion2);
        // The second question spinner moves to item 1, while the first keeps item 0.
        second.setSelection(1);
        create.findViewById(R.id.buttonCreateAccount).performClick();

        // The stored questions are texts from the array, not positions.
        String[] questions = create.getResources().getStringArray(R.array.security_questions);
        assertEquals("Account Created Successfully", ShadowToast.getTextOfLatestToast());
        assertEquals("4321", prefs().getString("pin", null));
        assertEquals("5550100", prefs().getString("phone", null));
        assertEquals("Oslo", prefs().getString("answer2", null));
        assertEquals(questions[0], prefs().getString("question1String", null));
        assertEquals(questions[1], prefs().getString("question2String", null));
        // Eight keys are stored: pin, phone, three answers and three question strings.
        assertEquals(8, prefs().getAll().size());
        // The create screen goes back to Login_Page, where the new PIN is typed.
        logIn(open(Login_Page.class, create), "4321");
    }

    @Test
    public void createAccountRefusesAnEmptyFieldAndASecondAccount() {
        Activity login = launch();
        login.findViewById(R.id.textViewCreateAccount).performClick();
        Activity create = open(CreateAccount.class, login);
        type(create, R.id.pinCode, "4321");
        // With only the PIN filled, the create button shows an error toast, marks the phone field
        // as required, leaves the PIN field without an error and starts nothing.
        create.findViewById(R.id.buttonCreateAccount).performClick();
        assertEquals("Error Creating Account", ShadowToast.getTextOfLatestToast());
        assertEquals("This field is required", ((EditText) create.findViewById(R.id.phoneNumber)).getError());
        assertNull(((EditText) create.findViewById(R.id.pinCode)).getError());
        assertNull(shadowOf(create).getNextStartedActivity());

        // Once an account is stored, the create-account link shows a toast and does not open the
        // form.
        storeAccount();
        login.findViewById(R.id.textViewCreateAccount).performClick();
        assertEquals("You already have an account.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void forgotPinShowsThePinForTheRightAnswers() {
        storeAccount();
        Activity login = launch();
        login.findViewById(R.id.textViewForgotPin).performClick();
        Activity forgot = open(Forgot_Pin.class, login);
        // The screen shows the stored question text, here Q2 for the second question.
        assertEquals("Q2", text(forgot, R.id.q2View));
        type(forgot, R.id.a1Input, "Rex");
        type(forgot, R.id.a2Input, "Oslo");
        type(forgot, R.id.a3Input, "Rice");
        // Three correct answers fill the PIN view with the stored PIN, and the back button returns
        // to Login_Page.
        forgot.findViewById(R.id.checkInputs).performClick();
        assertEquals("4321", text(forgot, R.id.pinView));
        forgot.findViewById(R.id.goToLogin).performClick();
        open(Login_Page.class, forgot);
    }

    @Test
    public void forgotPinRefusesAWrongAnswer() {
        storeAccount();
        // The screen is built directly, with no login screen before it. One wrong answer out of
        // three gives the error toast and leaves the PIN view empty.
        Activity forgot = Robolectric.buildActivity(Forgot_Pin.class).setup().get();
        type(forgot, R.id.a1Input, "Rex");
        type(forgot, R.id.a2Input, "Bergen");
        type(forgot, R.id.a3Input, "Rice");
        forgot.findViewById(R.id.checkInputs).performClick();
        assertEquals("One or more answers is not correct", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(forgot, R.id.pinView));
    }
}
