/*
 * Collects a PIN, a phone number and three security answers, together with the question chosen in
 * each of three spinners, and stores them in the "MyPrefs" preferences file before opening
 * Login_Page. Nothing is saved unless all five text fields are non-empty.
 */
package com.nortetra.deviceusagetimer;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

public class CreateAccount extends AppCompatActivity {
    EditText editPin, editPhone, editAnswer1, editAnswer2, editAnswer3;
    Spinner question1,question2,question3;
    Button btnCreateAccount;
    String pin, phone, answer1, answer2, answer3, question1String, question2String, question3String;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_account);

        editPin = findViewById(R.id.pinCode);
        editPhone = findViewById(R.id.phoneNumber);
        editAnswer1 = findViewById(R.id.securityAnswer1);
        editAnswer2 = findViewById(R.id.securityAnswer2);
        editAnswer3 = findViewById(R.id.securityAnswer3);
        question1 = findViewById(R.id.securityQuestion1);
        question2 = findViewById(R.id.securityQuestion2);
        question3 = findViewById(R.id.securityQuestion3);

        btnCreateAccount = findViewById(R.id.buttonCreateAccount);
        // Must run after the findViewById calls, since the click listener reads these views.
        AddData();
    }

    public void AddData() {
        btnCreateAccount.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Every field is checked rather than stopping at the first empty one, so
                        // each empty field gets its error at once. Example: with the PIN and
                        // answer2 blank, both show "This field is required" and a single failure
                        // toast appears.
                        boolean isValid = true;

                        // TextUtils.isEmpty only rejects zero-length text, so input made only of
                        // spaces passes.
                        if (TextUtils.isEmpty(editPin.getText().toString())) {
                            editPin.setError("This field is required");
                            isValid = false;
                        }
                        if (TextUtils.isEmpty(editPhone.getText().toString())) {
                            editPhone.setError("This field is required");
                            isValid = false;
                        }
                        if (TextUtils.isEmpty(editAnswer1.getText().toString())) {
                            editAnswer1.setError("This field is required");
                            isValid = false;
                        }
                        if (TextUtils.isEmpty(editAnswer2.getText().toString())) {
                            editAnswer2.setError("This field is required");
                            isValid = false;
                        }
                        if (TextUtils.isEmpty(editAnswer3.getText().toString())) {
                            editAnswer3.setError("This field is required");
                            isValid = false;
                        }
                        if (isValid) {
                            Log.d("MyPrefs0", "Saved: key = value");
                            String pin = editPin.getText().toString();
                            String phone = editPhone.getText().toString();
                            String answer1 = editAnswer1.getText().toString();
                            String answer2 = editAnswer2.getText().toString();
                            String answer3 = editAnswer3.getText().toString();
                            // The spinners are not validated; if the user never touched one, its
                            // default first item is stored.
                            String question1String = question1.getSelectedItem().toString();
                            String question2String = question2.getSelectedItem().toString();
                            String question3String = question3.getSelectedItem().toString();

                            Log.d("MyPrefs1", "Saved: key = value");

                            // These key names are what any reader of "MyPrefs" must use; renaming
                            // one here breaks those lookups.
                            SharedPreferences sharedPref = getSharedPreferences(
                                    "MyPrefs", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = sharedPref.edit();
                            editor.putString("pin", pin);
                            editor.putString("phone", phone);
                            editor.putString("answer1", answer1);
                            editor.putString("answer2", answer2);
                            editor.putString("answer3", answer3);
                            editor.putString("question1String", question1String);
                            editor.putString("question2String", question2String);
                            editor.putString("question3String", question3String);
                            // commit writes synchronously, so the values are stored before
                            // Login_Page starts.
                            editor.commit();

                            Log.d("MyPrefs2", "Saved: key = value");
                            Toast.makeText(CreateAccount.this, "Account Created Successfully", Toast.LENGTH_LONG).show();
                            // CreateAccount is not finished here, so Back from Login_Page returns
                            // to this form.
                            Intent intent = new Intent(CreateAccount.this, Login_Page.class);
                            startActivity(intent);
                        } else {
                            Toast.makeText(CreateAccount.this, "Error Creating Account", Toast.LENGTH_LONG).show();
                        }
                    }
                }
        );
    }
}
