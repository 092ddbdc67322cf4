/*
 * Turns a resistor marking typed into a text field into a resistance, and shows it in a text view
 * each time a button is pressed. The click listener set up in onStart reads and normalises the
 * input, then tries five patterns in order and works out a value in ohms as a float. On success it
 * hands that value to output, which scales it to a prefix and writes it; when nothing matches it
 * calls outputError instead. Both writers look up the same text view through the host activity and
 * set its colour, so the latest click decides both the text and the colour.
 */
package com.quarivex.resistormark;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.google.android.material.textfield.TextInputEditText;

/**
 * Fragment for input SMD resistor markings.
 */

public class ResistorFragmentSmd extends Fragment {

    public Button btn;
    public String inputText;
    public TextInputEditText inputt;
    public TextView tvsmd;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflated with attachToRoot false because the fragment manager adds the returned view to
        // the container itself; the container is passed only so the layout's parameters are
        // resolved against it.
        return inflater.inflate(R.layout.fragment_resistor_smd, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();

        // Views are found through the activity rather than through this fragment's own view, so
        // the lookup covers the whole window. It runs in onStart, after the view from onCreateView
        // has been attached. setOnClickListener replaces any earlier listener, so a restart of the
        // fragment does not stack handlers.
        Button btn = getActivity().findViewById(R.id.button2);

        btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // The input view is looked up again on every click instead of being captured from
                // onStart.
                TextInputEditText inputt = getActivity().findViewById(R.id.tiet);

                // Trimming drops surrounding spaces, and upper-casing lets a lower-case marking
                // such as "4r7" match the patterns below, which test only for capital R and
                // capital letter codes.
                String inputText = inputt.getText().toString().trim().toUpperCase();
                float output;

                // Three digits: the first two are significant and the last is the power of ten.
                // For example, "472" gives rest 47 and decade 2, so 47 × 10² = 4700 ohms; "000"
                // gives 0.
                if (inputText.matches("^[0-9]{3}$")) {

                    // Only the final digit is the exponent, so a leading zero is harmless: "010"
                    // gives rest 1 and decade 0, which is 1 ohm.
                    String lastChar = inputText.substring(inputText.length()-1);
                    int decade = Integer.parseInt(lastChar);
                    String res = inputText.substring(0,inputText.length()-1);
                    int rest = Integer.parseInt(res);

                    // The product is computed in double because Math.pow returns double, and it is
                    // then narrowed to float. The largest input, "999", gives 99 × 10⁹, which a
                    // float holds only approximately.
                    output = (float)(rest*Math.pow(10,decade));
                    output(output);

                }

                else if (inputText.matches("^(R[0-9]{2})$|^([0-9]R[0-9])$")){

                    // Three characters with R as the decimal point, either leading ("R47") or in
                    // the middle ("4R7"). Replacing R with a dot gives ".47" or "4.7", which
                    // Float.parseFloat reads as 0.47 and 4.7 ohms. A trailing R, as in "47R", does
                    // not match here and falls through to the letter-code branch.
                    inputText = inputText.replace("R",".");
                    output = Float.parseFloat(inputText);

                    output(output);
                }

                else if (inputText.matches("^[0-9]{4}$")){

                    // Four digits follow the same rule with three significant digits: "4702" gives
                    // rest 470 and decade 2, so 47000 ohms. The three-digit pattern cannot match
                    // four characters, so the order of these two branches does not change any
                    // result.
                    String lastChar = inputText.substring(inputText.length()-1);
                    int decade = Integer.parseInt(lastChar);
                    String res = inputText.substring(0,inputText.length()-1);
                    int rest = Integer.parseInt(res);

                    output = (float)(rest*Math.pow(10,decade));

                    output(output);
                }

                else if (inputText.matches("^(R[0-9]{3})$|^([0-9]R[0-9]{2})$|^([0-9]{2}R[0-9])$")){

                    // Four characters with R as the decimal point in any of the first three
                    // positions: "R470" becomes ".470" (0.47), "4R70" becomes 4.70 and "47R5"
                    // becomes 47.5 ohms.
                    inputText = inputText.replace("R",".");
                    output = Float.parseFloat(inputText);

                    output(output);
                }

                else if (inputText.matches("^(0[1-9]|[1-8][0-9]|9[0-6])[ZYRXSABHCDEF]$")){

                    // Two digits select a base value from the table and the final letter selects
                    // the multiplier. For example, "01C" gives 100 × 100 = 10000 ohms and "68X"
                    // gives 499 × 0.1 = 49.9. Here a trailing R is a multiplier, not a decimal
                    // point, so "01R" gives 100 × 0.01 = 1 ohm and "47R" gives 301 × 0.01 = 3.01.
                    String buchstabeSMD = inputText.substring((inputText.length()-1));
                    String zwei = inputText.substring(0,inputText.length()-1);
                    float mult = 0;
                    float wert = 0;

                    // Several letters share a multiplier: B and H both give 10, R and Y both give
                    // 0.01, and S and X both give 0.1. A through F step up by powers of ten from 1
                    // to 100000.
                    switch (buchstabeSMD) {
                        case "A":
                            mult = 1f;
                            break;
                        case "B":
                        case "H":
                            mult = 10f;
                            break;
                        case "C":
                            mult = 100f;
                            break;
                        case "D":
                            mult = 1000f;
                            break;
                        case "E":
                            mult = 10000f;
                            break;
                        case "F":
                            mult = 100000f;
                            break;
                        case "R":
                        case "Y":
                            mult = 0.01f;
                            break;
                        case "S":
                        case "X":
                            mult = 0.1f;
                            break;
                        case "Z":
                            mult = 0.001f;
                            break;
                    }
                    // The pattern admits only the table's codes 01 to 96, so "00", "97", "98" and
                    // "99" show the error. Every letter the pattern admits has a case in the switch
                    // above, so mult is never left at 0.
                    switch (zwei) {
                        // Base values rise with the code, from 100 for "01" to 976 for "96", so
                        // the two digits act as an index into a fixed list rather than being read
                        // as a number.
                        case "01":
                            wert = 100f;
                            break;
                        case "02":
                            wert = 102f;
                            break;
                        case "03":
                            wert = 105f;
                            break;
                        case "04":
                            wert = 107f;
                            break;
                        case "05":
                            wert = 110f;
                            break;
                        case "06":
                            wert = 113f;
                            break;
                        case "07":
                            wert = 115f;
                            break;
                        case "08":
                            wert = 118f;
                            break;
                        case "09":
                            wert = 121f;
                            break;
                        case "10":
                            wert = 124f;
                            break;
                        case "11":
                            wert = 127f;
                            break;
                        case "12":
                            wert = 130f;
                            break;
                        case "13":
                            wert = 133f;
                            break;
                        case "14":
                            wert = 137f;
                            break;
                        case "15":
                            wert = 140f;
                            break;
                        case "16":
                            wert = 143f;
                            break;
                        case "17":
                            wert = 147f;
                            break;
                        case "18":
                            wert = 150f;
                            break;
                        case "19":
                            wert = 154f;
                            break;
                        case "20":
                            wert = 158f;
                            break;
                        case "21":
                            wert = 162f;
                            break;
                        case "22":
                            wert = 165f;
                            break;
                        case "23":
                            wert = 169f;
                            break;
                        case "24":
                            wert = 174f;
                            break;
                        case "25":
                            wert = 178f;
                            break;
                        case "26":
                            wert = 182f;
                            break;
                        case "27":
                            wert = 187f;
                            break;
                        case "28":
                            wert = 191f;
                            break;
                        case "29":
                            wert = 196f;
                            break;
                        case "30":
                            wert = 200f;
                            break;
                        case "31":
                            wert = 205f;
                            break;
                        case "32":
                            wert = 210f;
                            break;
                        case "33":
                            wert = 215f;
                            break;
                        case "34":
                            wert = 221f;
                            break;
                        case "35":
                            wert = 226f;
                            break;
                        case "36":
                            wert = 232f;
                            break;
                        case "37":
                            wert = 237f;
                            break;
                        case "38":
                            wert = 243f;
                            break;
                        case "39":
                            wert = 249f;
                            break;
                        case "40":
                            wert = 255f;
                            break;
                        case "41":
                            wert = 261f;
                            break;
                        case "42":
                            wert = 267f;
                            break;
                        case "43":
                            wert = 274f;
                            break;
                        case "44":
                            wert = 280f;
                            break;
                        case "45":
                            wert = 287f;
                            break;
                        case "46":
                            wert = 294f;
                            break;
                        case "47":
                            wert = 301f;
                            break;
                        case "48":
                            wert = 309f;
                            break;
                        case "49":
                            wert = 316f;
                            break;
                        case "50":
                            wert = 324f;
                            break;
                        case "51":
                            wert = 332f;
                            break;
                        case "52":
                            wert = 340f;
                            break;
                        case "53":
                            wert = 348f;
                            break;
                        case "54":
                            wert = 357f;
                            break;
                        case "55":
                            wert = 365f;
                            break;
                        case "56":
                            wert = 374f;
                            break;
                        case "57":
                            wert = 383f;
                            break;
                        case "58":
                            wert = 392f;
                            break;
                        case "59":
                            wert = 402f;
                            break;
                        case "60":
                            wert = 412f;
                            break;
                        case "61":
                            wert = 422f;
                            break;
                        case "62":
                            wert = 432f;
                            break;
                        case "63":
                            wert = 442f;
                            break;
                        case "64":
                            wert = 453f;
                            break;
                        case "65":
                            wert = 464f;
                            break;
                        case "66":
                            wert = 475f;
                            break;
                        case "67":
                            wert = 487f;
                            break;
                        case "68":
                            wert = 499f;
                            break;
                        case "69":
                            wert = 511f;
                            break;
                        case "70":
                            wert = 523f;
                            break;
                        case "71":
                            wert = 536f;
                            break;
                        case "72":
                            wert = 549f;
                            break;
                        case "73":
                            wert = 562f;
                            break;
                        case "74":
                            wert = 576f;
                            break;
                        case "75":
                            wert = 590f;
                            break;
                        case "76":
                            wert = 604f;
                            break;
                        case "77":
                            wert = 619f;
                            break;
                        case "78":
                            wert = 634f;
                            break;
                        case "79":
                            wert = 649f;
                            break;
                        case "80":
                            wert = 665f;
                            break;
                        case "81":
                            wert = 681f;
                            break;
                        case "82":
                            wert = 698f;
                            break;
                        case "83":
                            wert = 715f;
                            break;
                        case "84":
                            wert = 732f;
                            break;
                        case "85":
                            wert = 750f;
                            break;
                        case "86":
                            wert = 768f;
                            break;
                        case "87":
                            wert = 787f;
                            break;
                        case "88":
                            wert = 806f;
                            break;
                        case "89":
                            wert = 825f;
                            break;
                        case "90":
                            wert = 845f;
                            break;
                        case "91":
                            wert = 866f;
                            break;
                        case "92":
                            wert = 887f;
                            break;
                        case "93":
                            wert = 909f;
                            break;
                        case "94":
                            wert = 931f;
                            break;
                        case "95":
                            wert = 953f;
                            break;
                        case "96":
                            wert = 976f;
                            break;
                        case "97":
                            wert = 990f;
                            break;
                        case "98":
                            wert = 996f;
                            break;
                        case "99":
                            wert = 999f;
                            break;
                    }
                    // The product is in ohms. The highest admitted code, "96F", reaches 976 ×
                    // 100000 = 97600000, which output shows with the mega prefix as 97.6.
                    output = wert*mult;

                    output(output);
                }


                else {
                    // Reached by anything the five patterns reject: empty input, five or more
                    // characters, an R in a position none of the patterns allows, or a letter code
                    // after a two-digit number outside 01 to 96.
                    outputError();
                }
            }

        });
    }

    /**
     * Looks up the same textView2 through the activity on each call, as output does, so both
     * writers rely on the fragment still being attached to an activity. The message comes from
     * string resources and is coloured red.
     */
    public void outputError(){

        TextView tvsmd = getActivity().findViewById(R.id.textView2);
        tvsmd.setText(R.string.error);
        tvsmd.setTextColor(ContextCompat.getColor(tvsmd.getContext(), R.color.red));

    }

    /**
     * Picks a prefix by magnitude and divides the value down to it. For example, 47000 is at least
     * 1e3 but below 1e6, so it becomes 47 with the kilo string. Values below 1000 keep mul as a
     * single space and are shown unscaled, such as 4.7 for "4R7".
     */
    public void output(float output){

        TextView tvsmd = getActivity().findViewById(R.id.textView2);
        String mul = " ";

        if(output >= 1e9f){

            mul = getString(R.string.giga);
            output = output/1e9f;
        }

        // The checks run in sequence on the already divided value. Every value the click handler
        // produces is below 1e12, so after a division by 1e9 it stays under 1000 and no second
        // prefix is applied.
        if(output >= 1e6f){

            mul = getString(R.string.mega);
            output = output/1e6f;
        }
        if(output >= 1e3f){

            mul = getString(R.string.kilo);
            output = output/1000;
        }

        // Math.round(output*100)/100f keeps at most two decimals: 1.234 becomes 123 and then 1.23.
        // The float is then printed through string concatenation, so a whole number shows a
        // trailing ".0", as in "R:10.0". The prefix and the unit string both come from resources.
        tvsmd.setText("R:" + Math.round(output*100)/100f +"  " + mul + getString(R.string.ohm));
        // Black is set on every success so that red from an earlier error does not carry over into
        // a valid result.
        tvsmd.setTextColor(ContextCompat.getColor(tvsmd.getContext(), R.color.black));

    }
}
