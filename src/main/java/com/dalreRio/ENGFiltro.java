package com.dalreRio;

import com.ixvezo.FiltroActivity;

/**
 * Adds no behaviour; getFiltroIntent in IxveZoUKFreeActivity opens this class.
 */
@SuppressWarnings("unused")
public class ENGFiltro extends FiltroActivity {
}
