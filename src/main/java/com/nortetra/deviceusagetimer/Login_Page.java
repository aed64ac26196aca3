package com.nortetra.deviceusagetimer;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

public class Login_Page extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_page);

        EditText inputPin = findViewById(R.id.editTextInputPin);
        Button login = findViewById(R.id.buttonLogin);
        TextView forgotPin = findViewById(R.id.textViewForgotPin);
        TextView signUp = findViewById(R.id.textViewCreateAccount);

        SharedPreferences sharedPreferences = getSharedPreferences("MyPrefs", MODE_PRIVATE);

        /*      check if we have an existing pin to sign in
                 as the data for pin input may not be stored yet, it must be initialized
                 to a default value ("9999" for this example)
         */
        final String pin = sharedPreferences.getString("pin", "9999");
        login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view2) {

                EditText pinInput = findViewById(R.id.editTextInputPin);

                String enteredPin = pinInput.getText().toString();


                if(enteredPin.equals("")){

                    // If no pin is entered, will give toast to enter pin
                    Toast.makeText(getApplicationContext(), "Please Enter PIN Code", Toast.LENGTH_LONG).show();
                }


                /*  Check if the PIN matches with the PIN stored in Shared Preferences (the pin we create)
                    else if the entered pin matches our saved pin
                 */
                else if (enteredPin.equals(pin)) {

                    Intent i = new Intent(Login_Page.this, MainActivity.class);
                    startActivity(i);
                }


                /*  Else we will give a toast to tell user that they entered a wrong pin
                 */
                else{
                    Toast.makeText(getApplicationContext(), "Invalid PIN Entered", Toast.LENGTH_LONG).show();

                }
            }
        });

        forgotPin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(Login_Page.this, Forgot_Pin.class);
                startActivity(i);
            }
        });


        signUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SharedPreferences sharedPreferences = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
                String currentPin = sharedPreferences.getString("pin", "9999");

                // Have we previously made an account?
                if (currentPin.equals("9999")) {
                    Intent i = new Intent(Login_Page.this, CreateAccount.class);
                    startActivity(i);
                }   else { // You've already made an account before
                    Toast.makeText(Login_Page.this, "You already have an account.", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

}
