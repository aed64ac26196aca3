/*
 * Shows the three stored security questions and reveals the stored PIN only when all three typed
 * answers equal the stored answers. It reads the same "MyPrefs" file and "pin" key as the login
 * screen, and its back button returns there. The stored values are read once in onCreate, and the
 * click listeners compare against that copy.
 */
package com.nortetra.deviceusagetimer;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

public class Forgot_Pin extends AppCompatActivity {

    /**
     * These fields are assigned in onCreate, but the listeners look the views up again by id
     * instead of using them.
     */
    TextView question1View, question2View, question3View, pinView;
    EditText answer1Input, answer2Input, answer3Input;
    Button check, goBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_pin);

        question1View = findViewById(R.id.q1View);
        question2View = findViewById(R.id.q2View);
        question3View = findViewById(R.id.q3View);
        pinView = findViewById(R.id.pinView);

        answer1Input = findViewById(R.id.a1Input);
        answer2Input = findViewById(R.id.a2Input);
        answer3Input = findViewById(R.id.a3Input);

        check = findViewById(R.id.checkInputs);
        goBack = findViewById(R.id.goToLogin);


        // The local strings are effectively final, which lets the anonymous listeners below
        // capture them; they do not change if the file is updated while this screen is open.
        SharedPreferences sharedPreferences = getSharedPreferences("MyPrefs", MODE_PRIVATE);
        String question1, question2, question3, answer1, answer2, answer3, pin;

        question1 = sharedPreferences.getString("question1String", "");
        question2 = sharedPreferences.getString("question2String", "");
        question3 = sharedPreferences.getString("question3String", "");
        answer1 = sharedPreferences.getString("answer1", "");
        answer2 = sharedPreferences.getString("answer2", "");
        answer3 = sharedPreferences.getString("answer3", "");
        pin = sharedPreferences.getString("pin", "");

        // This finds the same view already held in question1View.
        TextView q1ResetScreen = findViewById(R.id.q1View);
        q1ResetScreen.setText(question1);
        TextView q2ResetScreen = findViewById(R.id.q2View);
        q2ResetScreen.setText(question2);
        TextView q3ResetScreen = findViewById(R.id.q3View);
        q3ResetScreen.setText(question3);


        Button checkInputs = findViewById(R.id.checkInputs);
        checkInputs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EditText a1Input = findViewById(R.id.a1Input);
                EditText a2Input = findViewById(R.id.a2Input);
                EditText a3Input = findViewById(R.id.a3Input);

                String a1Submitted = a1Input.getText().toString();
                String a2Submitted = a2Input.getText().toString();
                String a3Submitted = a3Input.getText().toString();

                // String.equals is exact, so case and surrounding spaces count: a stored "Rex"
                // does not match a typed "rex ". If no answers are stored, the "" defaults match
                // empty inputs.
                if (a1Submitted.equals(answer1) && a2Submitted.equals(answer2) && a3Submitted.equals(answer3)) {
                    TextView pinScreen = findViewById(R.id.pinView);
                    pinScreen.setText(pin);

                    Log.d("MyPrefs6", "Saved: " + "key" + " = " + "value");
                } else {
                    Toast.makeText(getApplicationContext(), "One or more answers is not correct", Toast.LENGTH_LONG).show();
                    Log.d("MyPrefs7", "Saved: " + "key" + " = " + "value");
                }
            }
        });


        Button goToLogin = findViewById(R.id.goToLogin);
        goToLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starts a new login screen without finishing this one, so this screen stays on
                // the back stack.
                Intent i = new Intent(Forgot_Pin.this, Login_Page.class);
                startActivity(i);
            }
        });


    }
}
