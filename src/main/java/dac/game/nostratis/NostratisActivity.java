/*
 * Menu screen opened after a valid code, with a full-screen layout and two buttons. Each button
 * gets a NostratisClickListener for this activity, told apart by index 0 or 1. Pressing Back
 * passes the application context and the value from d_2.m to c_2.A before the screen closes.
 */
package dac.game.nostratis;

import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.bumptech.glide.c_2;
import com.bumptech.glide.d_2;

import compat.CompatActivity;

import listeners.NostratisClickListener;

public class NostratisActivity extends CompatActivity {

    public Button firstButton, secondButton;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        getSupportBar().hide();
        setContentView(2131492894);

        firstButton = findViewById(R.id.createGameBtn);
        secondButton = findViewById(R.id.currentGamesBtn);

        firstButton.setOnClickListener(new NostratisClickListener(this, 0));

        secondButton.setOnClickListener(new NostratisClickListener(this, 1));
    }

    @Override
    public final void onBackPressed() {
        // The code is read at the moment Back is pressed, not cached in onCreate, so the value
        // current at that time is the one passed on.
        String codigo = d_2.m(this);
        c_2.A(getApplicationContext(), codigo);
        finish();
        super.onBackPressed();
    }
}
