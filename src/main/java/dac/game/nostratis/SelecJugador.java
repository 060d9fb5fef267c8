/*
 * Shows up to four player buttons, one for each player in the shared TeamState, and passes the
 * chosen player's slot to a LevelSelectListener. Back asks for confirmation before leaving instead
 * of closing at once.
 */
package dac.game.nostratis;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import compat.CompatActivity;

import listeners.ConfirmDialogListener;
import listeners.DismissDialogListener;
import listeners.LevelSelectListener;

import app.team.TeamState;

/**
 * Lets the user pick one of up to four players. The number of visible buttons follows
 * session.playerCount.
 */
public class SelecJugador extends CompatActivity {


    // UI
    public Button player1Button, player2Button, player3Button, player4Button;

    // refs
    public TeamState session = null;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        getSupportBar().hide();


        setContentView(R.layout.activity_selec_jugador);
        NostratisApp appState = (NostratisApp) getApplicationContext();
        session = appState.gameState;

        TextView titleText = (TextView) findViewById(R.id.text);
        Typeface typeface = Typeface.createFromAsset(getAssets(), "font/LowCasatLight_PERSONAL_USE.ttf");
        titleText.setTypeface(typeface);

        player1Button = (Button) findViewById(R.id.p1);
        player2Button = (Button) findViewById(R.id.p2);
        player3Button = (Button) findViewById(R.id.p3);
        player4Button = (Button) findViewById(R.id.p4);

        // Player counts 1 to 4 show that many buttons. Any other count leaves visibility as the
        // layout set it.
        int r = session.playerCount;
        // With session.playerCount of 3, for example, buttons 1 to 3 are visible and button 4 is
        // GONE, so it also takes no space in the layout.
        if(r ==1)
        {
            player1Button.setVisibility(View.VISIBLE);
            player2Button.setVisibility(View.GONE);
            player3Button.setVisibility(View.GONE);
            player4Button.setVisibility(View.GONE);

        }
        else if(r == 2)
        {
            player1Button.setVisibility(View.VISIBLE);
            player2Button.setVisibility(View.VISIBLE);
            player3Button.setVisibility(View.GONE);
            player4Button.setVisibility(View.GONE);
        }
        else if(r ==3)
        {
            player1Button.setVisibility(View.VISIBLE);
            player2Button.setVisibility(View.VISIBLE);
            player3Button.setVisibility(View.VISIBLE);
            player4Button.setVisibility(View.GONE);
        }
        else if(r == 4)
        {
            player1Button.setVisibility(View.VISIBLE);
            player2Button.setVisibility(View.VISIBLE);
            player3Button.setVisibility(View.VISIBLE);
            player4Button.setVisibility(View.VISIBLE);

        }

        // Slots are zero-based: the listener for player 1 gets 0 and the one for player 4 gets 3.
        // Hidden buttons still get listeners but cannot be tapped while GONE.
        player1Button.setOnClickListener(new LevelSelectListener(this, 0));
        player2Button.setOnClickListener(new LevelSelectListener(this, 1));
        player3Button.setOnClickListener(new LevelSelectListener(this, 2));
        player4Button.setOnClickListener(new LevelSelectListener(this, 3));
    }

    @Override
    public final void onBackPressed() {
        // The dialog cannot be cancelled and super.onBackPressed is not called, so the screen is
        // left only through the "Si" button's ConfirmDialogListener in mode 2. "No" only
        // dismisses.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setTitle("Los datos obtenidos de la partida seran borrados");
        builder.setMessage("¿Esta seguro que desea salir?");
        builder.setPositiveButton("Si", new ConfirmDialogListener(2,this));

        builder.setNegativeButton("No", new DismissDialogListener(2));

        Dialog dialog = builder.create();
        dialog.setCancelable(false);
        dialog.show();
    }
}
