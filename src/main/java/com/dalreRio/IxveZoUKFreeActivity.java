/*
 * Configures the shared football activity for this build, starting it with a false flag and ENG
 * and sending its filter screen to ENGFiltro.
 */
package com.dalreRio;

import android.content.Intent;
import android.os.Bundle;

import com.ixvezo.TeleFutbolActivity;

@SuppressWarnings("unused")
public class IxveZoUKFreeActivity extends TeleFutbolActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState, false, ENG);

    }

    @Override
    public Intent getFiltroIntent() {
        // The filter screen opens as the ENGFiltro subclass rather than FiltroActivity directly.
        return new Intent(this, ENGFiltro.class);
    }
}
