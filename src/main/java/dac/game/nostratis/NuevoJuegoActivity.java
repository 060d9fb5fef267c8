/*
 * New-game setup screen with four spinners. Players and time come from fixed string arrays;
 * countries and difficulties come from a reply to c_2.y, which is sent the values of d_2.m and
 * d_2.r. loadOptions parses that reply into the countries and difficulties lists as CategoryItem
 * and TextPair objects. onResume rebuilds both lists, reloads them, and only then wraps them in
 * TextListAdapter instances for their spinners. onCreate sets up the layout, the fixed spinners
 * and the start button, whose ActionClickListener is given 4 and this activity.
 */
package dac.game.nostratis;

import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.c_2;
import com.bumptech.glide.d_2;

import app.team.CategoryItem;
import app.team.TeamState;
import app.team.TextPair;

import compat.ActionClickListener;
import compat.CompatActivity;

import listeners.TextListAdapter;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NuevoJuegoActivity extends CompatActivity {

    public TeamState gameSession;
    public TextView titleView;

    public Spinner countrySpinner, difficultySpinner, playersSpinner, timeSpinner;
    public Button startButton;

    /**
     * Raw lists: countries holds CategoryItem and difficulties holds TextPair. Both must be
     * non-null before loadOptions runs, since it appends with add and a null list would throw
     * NullPointerException.
     */
    public ArrayList countries, difficulties;
    /**
     * Shown as text in the players spinner, so a selection such as the third item is the string
     * "3", not a number.
     */
    public final String[] playerCounts ={"1","2","3","4"};
    /**
     * Eight choices from "10" to "120", also kept as strings.
     */
    public final String[] timeOptions ={"10","20","30","40","50","60","90","120"};

    //Función utilizada para obtener del servidor las diferentes opciones disponibles a elegir
    //teniendo en cuenta que se escoporta la información en pares de elementos
    public final void loadOptions(){
        JSONObject response;
        JSONObject obj=new JSONObject();
        try {
            // Code and token are read fresh on every call rather than cached in fields.
            obj.put("codigo",d_2.m(this));
            obj.put("token",d_2.r(this));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        response= c_2.y("aplicacion/obtener_paises_dificultad/",obj);
        Log.d("paises dificultad",response.toString());
        try {
            String result= response.getString("result");
            // As with login, "error conexion" is tested before plain "error", because contains
            // would match both.
            if(result.contains("error conexion")){
                Toast.makeText(getApplicationContext(),getResources().getString(R.string.connError),Toast.LENGTH_LONG).show();
            }
            else if(result.contains("ok")){
                JSONArray aux=response.getJSONArray("paises");
                // getJSONArray throws when "paises" is missing, so control goes to the outer catch
                // and neither list gets entries from this reply.
                if(aux!=null) {
                    for (int i = 0; i < aux.length(); i++) {
                        JSONObject jsonAux = aux.getJSONObject(i);
                        CategoryItem auxCat=new CategoryItem();
                        // Each field has its own try, so a missing "pk" still lets "nombre" be
                        // read; the item is added anyway with its key unset.
                        try {
                            auxCat.key=jsonAux.getString("pk");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        try {
                            auxCat.name=jsonAux.getString("nombre");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        try {
                            jsonAux.getString("escudo");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Items are appended in reply order, which is the order the country
                        // spinner shows once onResume wraps the list.
                        countries.add(auxCat);
                    }

                }
                aux=response.getJSONArray("dificultad");
                if(aux!=null){
                    for (int i = 0; i < aux.length(); i++) {
                        JSONObject jsonAux = aux.getJSONObject(i);
                        TextPair dif=new TextPair();
                        try {
                            // For difficulties, "pk" goes into key and "nombre" into name.
                            dif.key=jsonAux.getString("pk");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        try {
                            dif.name=jsonAux.getString("nombre");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // As with countries, a missing field leaves that member unset, but the
                        // pair is still added.
                        difficulties.add(dif);
                    }
                }
            }
            else if(result.contains("error")){
                String message=response.getString("message");
                // The reply's message is shown as is, for the short toast duration.
                Toast.makeText(getApplicationContext(),message,Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        getSupportBar().hide();
        setContentView(2131492895);

        titleView = findViewById(R.id.gameName);
        // The font is loaded from the assets folder on each onCreate; the path must match the
        // asset file exactly, or createFromAsset throws.
        Typeface myTypeface=Typeface.createFromAsset(getAssets(),"font/LowCasatLight_PERSONAL_USE.ttf");
        titleView.setTypeface(myTypeface);
        countrySpinner=findViewById(R.id.countrySpinner);
        difficultySpinner=findViewById(R.id.difficultySpinner);
        playersSpinner=findViewById(R.id.nPlayersSpinner);
        timeSpinner=findViewById(R.id.timeSpinner);

        startButton=findViewById(R.id.startGameBtn);

        // The lists must exist before loadOptions, because it appends to them.
        countries=new ArrayList();
        difficulties=new ArrayList();
        loadOptions();

        // ArrayAdapter shows each element's toString, so the entries appear as "1" to "4".
        ArrayAdapter playersSpinnerArrayAdapter=new ArrayAdapter<String>(this,
                R.layout.support_simple_spinner_dropdown_item, playerCounts);
        playersSpinner.setAdapter(playersSpinnerArrayAdapter);
        ArrayAdapter timeSpinnerArrayAdapter=new ArrayAdapter<String>(this,
                R.layout.support_simple_spinner_dropdown_item, timeOptions);
        timeSpinner.setAdapter(timeSpinnerArrayAdapter);
        startButton.setOnClickListener(new ActionClickListener(4,this));
    }

    @Override
    public final void onResume(){
        // Fresh lists on each resume stop a return to this screen from adding a second copy of the
        // options to the lists from the previous load.
        countries=new ArrayList();
        difficulties=new ArrayList();
        loadOptions();

        // The adapters are built only after loadOptions has filled the new lists, so they are
        // bound to the current list objects rather than the ones made in onCreate.
        TextListAdapter countryAdapter=new TextListAdapter(this, countries,1);
        countrySpinner.setAdapter(countryAdapter);
        TextListAdapter difficultyAdapter=new TextListAdapter(this,difficulties,0);
        difficultySpinner.setAdapter(difficultyAdapter);
        super.onResume();
    }

}
