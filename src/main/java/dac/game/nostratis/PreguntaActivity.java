/*
 * Shows one three-option question for the current player, places the answers in random order and
 * sends the chosen answer back. onCreate builds the screen from the shared TeamState in session,
 * starts the countdown, asks for a question, fills the buttons and records which button holds each
 * answer. submitAnswer is static and takes the activity, so the listeners can call it with the
 * same instance. It reads session.question, which onCreate sets only when a question arrives, and
 * on success it moves session.index on to the next player. Back is intercepted with a confirmation
 * dialog instead of closing the screen.
 */
package dac.game.nostratis;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.b;
import com.bumptech.glide.c_2;
import com.bumptech.glide.d_2;

import images.ImageRequests;

import compat.CompatActivity;

import java.util.ArrayList;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

import listeners.AnswerButtonListener;
import listeners.DismissDialogListener;
import listeners.PreguntaDialogListener;
import listeners.PreguntaImageTarget;
import listeners.QuestionTimer;

import app.team.TeamState;

import app.record.TeamRecord;

/**
 * Shows one three-option question for the current player and keeps the chosen answer. The question
 * is fetched by province when session.province is set, otherwise by community when
 * session.community is set. If neither is set, no request is made and the buttons keep their
 * "Opcion n" placeholder text.
 */
public class PreguntaActivity extends CompatActivity
{
    // refs
    public TeamState session = null;

    // UI
    public TextView titleText, roundText, questionText, timerText;
    /**
     * Holds exactly three buttons; the later nextInt(3) calls depend on this length.
     */
    public RadioButton[] options;
    public RadioGroup optionGroup;
    public Button confirmButton;
    public ImageView questionImage;

    // game logic
    public boolean hasQuestion = true;
    /**
     * Started in onCreate before any question is requested, so the countdown runs whatever the
     * request returns.
     */
    public QuestionTimer timer;

    /**
     * View ids of the buttons showing the first, second and third answers. They stay 0 until a
     * question arrives, and the first answer's button is the one stored as correct.
     */
    public int correctAnswerId, wrongAnswer1Id, wrongAnswer2Id;

    public boolean answered = false;
    public boolean answerSelected = false;

    /**
     * Sent as respuesta by submitAnswer. Nothing in this class assigns it.
     */
    public String answer; // answer selected by player


    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Window features must be requested before setContentView, which follows a few steps
        // later.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        getSupportBar().hide();

        setContentView(R.layout.pantalla_ppal);

        NostratisApp appState = (NostratisApp) getApplicationContext();
        // Every screen reads the same TeamState from the application, so the changes made here,
        // such as session.question and session.index, are seen by the other activities.
        session = appState.gameState;

        roundText = (TextView) findViewById(R.id.turno);
        // The round label shows the current player's number, for example "Turno 2" when
        // session.index is 2, assuming R.string.turno holds "Turno".
        String round = getResources().getString(R.string.turno) + " " + session.index;
        roundText.setText(round);

        titleText = (TextView) findViewById(R.id.textView2);

        questionText = (TextView) findViewById(R.id.pregunta);

        questionImage = (ImageView) findViewById(R.id.imageView);

        optionGroup = (RadioGroup) findViewById(R.id.MultiChoice);

        options = new RadioButton[3];

        for (int i = 0; i < options.length; i++)
        {
            options[i] = new RadioButton(this);
            // Placeholder label. It stays on screen if no question is loaded.
            options[i].setText("Opcion " + (i + 1));
            options[i].setButtonDrawable(R.drawable.boton_multiple_selector);
            options[i].setPadding(3, 3, 3, 3);
            RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(this, null);
            params.setMargins(3, 3, 3, 3);
            options[i].setLayoutParams(params);
            options[i].setTextColor(getResources().getColor(R.color.black));
            options[i].setTextSize(15);

        }

        // Makes three random swaps. Each index is a digit from 0 to 9 taken mod 3, so it always
        // falls in 0..2, and a swap where a equals b changes nothing. At this point the buttons
        // differ only in their placeholder labels.
        for (int i = 0; i < 3 ; i++)
        {
            int a=((int)(Math.random()*10))%3;
            int b=((int)(Math.random()*10))%3;
            RadioButton temp = options[a];

            options[a] = options[b];
            options[b] = temp;


        }


        for (int i = 0; i < options.length; i++)
        {
            // The buttons join the RadioGroup only after the shuffle, so they appear in the
            // shuffled order and the group lets only one of them be checked.
            optionGroup.addView(options[i]);
        }

        confirmButton = (Button) findViewById(R.id.confirmar);
        timerText = (TextView) findViewById(R.id.tiempo);

        // The seconds are scaled by 1000 in long arithmetic (30 becomes 30000), so a large count
        // cannot overflow int. The timer starts before any question is fetched and runs even when
        // none arrives.
        timer = new QuestionTimer(this, session.seconds * 1000L);
        timer.start();


        // The province branch wins when both province and community are set.
        if (session.province != null)
        {
            String player = String.valueOf(session.index);
            // Gets json question from server
            JSONObject params = new JSONObject();
            try
            {
                // A JSONException while filling params is only printed. The request still goes out
                // with whichever keys were added before the failure.
                params.put("codigo", d_2.m(this));
                params.put("token", d_2.r(this));
                params.put("jugador", player);
                params.put("prov_pk", session.province.key);
                params.put("dif_pk", session.difficulty.key);
            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }


            JSONObject question = c_2.y("aplicacion/obtener_pregunta_provincia/", params);

            try
            {
                // The result string is matched by substring, in order. "error conexion" is tested
                // first because it also contains "error" and would otherwise fall into the last
                // branch. A missing "result" key throws and lands in the catch, leaving the
                // placeholders in place.
                String result = question.getString("result");
                if (result.contains("error conexion"))
                {
                    Toast.makeText(getApplicationContext(), this.getResources().getString(R.string.errorConexion), Toast.LENGTH_LONG).show();
                } else if (result.contains("ok"))
                {
                    // TeamRecord reads the question text, the three answers, the image path and
                    // the discarded flags from the same response object.
                    TeamRecord record = new TeamRecord(question);
                    String questionString = record.text;
                    String firstAnswer = record.first;
                    String secondAnswer = record.second;
                    String thirdAnswer = record.third;
                    String imageText = record.image;



                    ImageRequests requests = b.d(getApplicationContext());
                    // The image path from the record is appended to the server base URL and handed
                    // to a PreguntaImageTarget. This branch passes 0 and the community branch
                    // passes 1.
                    requests.as(Drawable.class)
                            .load("https://quiz-server.example/" + imageText)
                            .applyOptions()
                            .into(new PreguntaImageTarget(this,0));

                    // Stored on the shared session so that submitAnswer can send its key later.
                    session.question = record;
                    ArrayList index_questions_array = new ArrayList();
                    Random randomGenerator = new Random();

                    // The first answer takes a random slot. Each later answer re-rolls until it
                    // gets a slot not yet in index_questions_array. For example, if the rolls are
                    // 2, then 2, 0 and then 1, the slots used are 2, 0 and 1.
                    int index = randomGenerator.nextInt(3);

                    options[index].setText(firstAnswer);
                    options[index].setPadding(30, 30, 30, 30);
                    // The view id is stored instead of the array slot, so the answer is tied to
                    // the button itself.
                    correctAnswerId = options[index].getId();
                    index_questions_array.add(index);
                    do
                    {
                        index = randomGenerator.nextInt(3);

                    } while (index_questions_array.contains(index));
                    options[index].setText(secondAnswer);
                    options[index].setPadding(30, 30, 30, 30);
                    wrongAnswer1Id = options[index].getId();
                    // A discarded wrong answer is disabled, struck through and coloured red, so it
                    // stays visible but cannot be picked.
                    if(record.secondDiscarded)
                    {
                        options[index].setEnabled(false);
                        options[index].setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                        options[index].setTextColor(getResources().getColor(R.color.rojo));
                    }
                    index_questions_array.add(index);
                    do
                    {
                        index = randomGenerator.nextInt(3);

                    } while (index_questions_array.contains(index));
                    options[index].setText(thirdAnswer);
                    options[index].setPadding(30, 30, 30, 30);
                    wrongAnswer2Id = options[index].getId();
                    if(record.thirdDiscarded)
                    {
                        options[index].setEnabled(false);
                        options[index].setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                        options[index].setTextColor(getResources().getColor(R.color.rojo));
                    }
                    index_questions_array.add(index);

                    questionText.setText(questionString);
                } else if (result.contains("no_pregunta"))
                {
                    // Marks that this turn has no question. The dialog below cannot be cancelled,
                    // so its only way out is the PreguntaDialogListener in mode 0.
                    hasQuestion = false;

                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    String message = getResources().getString(R.string.no_pregunta);
                    builder.setTitle(message);



                    builder.setPositiveButton(getResources().getString(R.string.aceptar), new PreguntaDialogListener(this, 0));
                    Dialog dialog = builder.create();

                    dialog.setCancelable(false);
                    dialog.show();


                }
                else if (result.contains("error"))
                {
                    String message = question.getString("message");
                    Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
                }

            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }
            // Logged after the try block, so it runs whatever the result was.
            Log.d("provincia", session.province.key);
            Log.d("dificultad", session.difficulty.key);
        }
        else if (session.community!= null)
        {
            String player = String.valueOf(session.index);
            // Gets json question from server
            JSONObject params = new JSONObject();
            try
            {
                params.put("codigo", d_2.m(this));
                params.put("token", d_2.r(this));
                params.put("com_pk", session.community.key);
                params.put("dif_pk", session.difficulty.key);
                params.put("jugador", player);
            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }


            // Handles the same results as the province branch except no_pregunta, which this
            // branch does not check.
            JSONObject question = c_2.y("aplicacion/obtener_pregunta_comunidad/", params);
            Log.d("cuestion",question.toString());

            try
            {
                String result = question.getString("result");
                if (result.contains("error conexion"))
                {
                    Toast.makeText(getApplicationContext(), this.getResources().getString(R.string.errorConexion), Toast.LENGTH_LONG).show();
                } else if (result.contains("ok"))
                {
                    TeamRecord record = new TeamRecord(question);
                    String questionString = record.text;
                    String firstAnswer = record.first;
                    String secondAnswer = record.second;
                    String thirdAnswer = record.third;
                    String imageText = record.image;

                    // Identical to the province branch except that the image target gets mode 1.
                    ImageRequests requests = b.d(getApplicationContext());
                    requests.as(Drawable.class)
                            .load("https://quiz-server.example/" + imageText)
                            .applyOptions()
                            .into(new PreguntaImageTarget(this,1));

                    // As in the province branch, this answer placement fills all three slots,
                    // because each re-roll loop excludes the slots already taken.
                    session.question = record;
                    ArrayList index_questions_array = new ArrayList();
                    Random randomGenerator = new Random();

                    int index = randomGenerator.nextInt(3);

                    options[index].setText(firstAnswer);
                    options[index].setPadding(30, 30, 30, 30);
                    correctAnswerId = options[index].getId();
                    index_questions_array.add(index);
                    do
                    {
                        index = randomGenerator.nextInt(3);

                    } while (index_questions_array.contains(index));
                    options[index].setText(secondAnswer);
                    options[index].setPadding(30, 30, 30, 30);
                    wrongAnswer1Id = options[index].getId();
                    if(record.secondDiscarded)
                    {
                        options[index].setEnabled(false);
                        options[index].setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                        options[index].setTextColor(getResources().getColor(R.color.rojo));
                    }
                    index_questions_array.add(index);
                    do
                    {
                        index = randomGenerator.nextInt(3);

                    } while (index_questions_array.contains(index));
                    options[index].setText(thirdAnswer);
                    options[index].setPadding(30, 30, 30, 30);
                    wrongAnswer2Id = options[index].getId();
                    if(record.thirdDiscarded)
                    {
                        options[index].setEnabled(false);
                        options[index].setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                        options[index].setTextColor(getResources().getColor(R.color.rojo));
                    }
                    index_questions_array.add(index);

                    questionText.setText(questionString);
                }
                else if (result.contains("error"))
                {
                    String message = question.getString("message");
                    Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
                }

            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }
            Log.d("comunidad", session.community.key);
            Log.d("dificultad", session.difficulty.key);

        }

        // Both listeners are attached whatever the request returned, including when no question
        // was loaded.
        confirmButton.setOnClickListener(new AnswerButtonListener(this, 0)); // 0 means confirm button
        questionImage.setOnClickListener(new AnswerButtonListener(this, 1)); // 1 means image
    }
    /**
     * Sends the current question key, the player's answer and the player number, then rotates the
     * turn only when the result contains "ok". Because a connection error or any other error
     * leaves session.index unchanged, the same player keeps the turn.
     */
    public static void submitAnswer(PreguntaActivity sender)
    {
        JSONObject postparams = new JSONObject();
        String player = String.valueOf(sender.session.index);
        Log.d("NUMERO JUGADOR", player);
        try
        {
            postparams.put("codigo", d_2.m(sender));
            postparams.put("token", d_2.r(sender));
            // Throws NullPointerException if session.question was never set, for example when no
            // question arrived on this screen in the app's lifetime.
            postparams.put("preg_pk", sender.session.question.key);
            postparams.put("respuesta", sender.answer);
            postparams.put("jugador", player);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }

        JSONObject response = c_2.y("aplicacion/comprobar_pregunta_realizada/", postparams);
        Log.d("cuestion",response.toString());
        try
        {
            String result = response.getString("result");
            if (result.contains("error conexion"))
            {
                Toast.makeText(sender.getApplicationContext(), sender.getResources().getString(R.string.errorConexion), Toast.LENGTH_LONG).show();
            } else if (result.contains("ok"))
            {
                // advance to the next player, wrapping back to the first
                int index = sender.session.index;
                // Players are numbered from 1 up to playerCount, and anything at or above it wraps.
                // With 3 players the turns go 1, 2, 3, 1.
                if(index < sender.session.playerCount)
                {
                    // Only this "ok" branch moves the turn on. The JSONException catch below
                    // leaves the index as it was.
                    sender.session.index = index + 1;
                }
                else
                {
                    sender.session.index = 1;
                }
            }
            else if (result.contains("error"))
            {
                String message = response.getString("message");
                Toast.makeText(sender.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
            }

        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * super.onBackPressed is never called, so Back alone never closes this screen. Leaving depends
     * on the positive button's PreguntaDialogListener in mode 1, and the negative button only
     * dismisses.
     */
    @Override
    public final void onBackPressed()
    {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        String message = getResources().getString(R.string.win_lose_text);
        builder.setTitle(message);

        String message2 = getResources().getString(R.string.lose_subtext);
        builder.setMessage(message2);

        builder.setPositiveButton(getResources().getString(R.string.ok), new PreguntaDialogListener(this, 1));
        builder.setNegativeButton(getResources().getString(R.string.cancel), new DismissDialogListener(1));
        Dialog dialog = builder.create();

        dialog.setCancelable(false);
        dialog.show();
    }


}
