/*
 * Holds fixed display strings for football clubs and national teams as public static final
 * compile-time constants. Java copies such values into every class that reads them, so changing
 * one needs those classes rebuilt too. Club names come first, then countries, where a Spanish name
 * is paired with an English form carrying the _ENG suffix.
 */
package com.ixvezo;

public class Constantes {

    /**
     * Club names: any equals comparison against these is exact in case, spacing and accents, so
     * "Atletico Madrid" would not match ATLETICO.
     */
    public static final String CHELSEA="Chelsea";
    public static final String LIVERPOOL="Liverpool";
    public static final String ALEMANIA="Alemania";
    public static final String FRANCIA="Francia";
    public static final String INGLATERRA="Inglaterra";
    public static final String ITALIA="Italia";
    public static final String ESPANYA="España";
    public static final String PORTUGAL="Portugal";
    public static final String IRLANDA="Irlanda";
    /**
     * FULHAM holds its text in capitals, unlike the other clubs, so an exact match must use that
     * spelling.
     */
    public static final String FULHAM = "FULHAM";
    public static final String BARCELONA = "Barcelona";
    public static final String VALENCIA = "Valencia";
    public static final String ESPANYOL = "Espanyol";
    public static final String RACING = "Racing Santander";
    public static final String GRANADA = "Granada";
    public static final String OSASUNA = "Osasuna";
    /**
     * ATLETICO, MALAGA and ESPANYA hold accented characters, so the source must be compiled with
     * an encoding that keeps them, such as UTF-8.
     */
    public static final String ATLETICO = "Atlético Madrid";
    public static final String MADRID = "Real Madrid";
    public static final String ASTON_VILLA = "Aston Villa";
    public static final String STOKE = "Stoke";
    public static final String BETIS = "Betis";
    public static final String ARSENAL = "Arsenal";
    public static final String EVERTON = "Everton";
    public static final String REAL_SOCIEDAD = "Real Sociedad";
    public static final String BOLTON = "Bolton";
    public static final String VILLAREAL = "Villarreal";
    public static final String GETAFE = "Getafe";
    public static final String NORWICH = "Norwich";
    public static final String RAYO = "Rayo Vallecano";
    public static final String CITY = "Manchester City";
    public static final String QUEENS = "Queens Park";
    public static final String SUNDERLAND = "Sunderland";
    public static final String SWANSEA = "Swansea";
    public static final String TOTTENHAM = "Tottenham";
    public static final String NEWCASTLE = "Newcastle";
    public static final String BROMWICH = "Bromwich";
    public static final String MALAGA = "Málaga";
    public static final String LEVANTE = "Levante";
    public static final String WIGAN = "Wigan";
    public static final String BLACKBURN = "Blackburn Rovers";
    public static final String ZARAGOZA = "Zaragoza";
    public static final String SEVILLA = "Sevilla";
    public static final String ATHLETIC = "Athletic Bilbao";
    public static final String MALLORCA = "Mallorca";
    public static final String UNITED = "Manchester United";

    /**
     * Country pairs start here. FRANCIA, ALEMANIA, INGLATERRA, ITALIA, ESPANYA, PORTUGAL and
     * IRLANDA are declared with the clubs above, and their English forms are declared here.
     */
    public static final String FRANCIA_ENG = "France";
    /**
     * CHECA is lowercase while CHECA_ENG and the other countries are capitalised.
     */
    public static final String CHECA = "checa";
    public static final String CHECA_ENG = "Czech";
    public static final String CROACIA = "Croacia";
    public static final String CROACIA_ENG = "Croatia";
    public static final String SPORTING = "Sporting Gijon";
    public static final String ALEMANIA_ENG = "Germany";
    public static final String INGLATERRA_ENG = "England";
    public static final String SUECIA = "Suecia";
    public static final String SUECIA_ENG = "Sweden";
    public static final String RUSIA = "Rusia";
    public static final String RUSIA_ENG = "Russia";

    public static final String POLONIA = "Polonia";
    public static final String POLONIA_ENG = "Poland";
    public static final String ITALIA_ENG = "Italy";
    public static final String ESPANYA_ENG = "Spain";
    public static final String IRLANDA_ENG = "Ireland";
    public static final String HOLANDA = "Holanda";
    public static final String HOLANDA_ENG = "Netherlands";
    /**
     * PORTUGAL_ENG holds the same text as PORTUGAL, so the two compare equal.
     */
    public static final String PORTUGAL_ENG = "Portugal";
    public static final String GRECIA = "Grecia";
    public static final String GRECIA_ENG = "Greece";
    public static final String UCRANIA = "Ucrania";
    public static final String UCRANIA_ENG = "Ukraine";
    public static final String DINAMARCA = "Dinamarca";
    public static final String DINAMARCA_ENG = "Denmark";

}
