package com.ixvezo;

public final class R {
    public static final class attr {
        public static final int title=0x7f010000;
    }
    public static final class color {
        public static final int actionbar_separator=0x7f040000;
        public static final int actionbar_title=0x7f040001;
        public static final int actionbar_background_start=0x7f040002;
        public static final int actionbar_background_end=0x7f040003;
        public static final int actionbar_background_item_pressed_start=0x7f040004;
        public static final int actionbar_background_item_pressed_end=0x7f040005;
        public static final int favorito=0x7f040006;
        public static final int Rojo=0x7f040007;
    }
    public static final class dimen {
        public static final int actionbar_height=0x7f050000;
        public static final int actionbar_item_height=0x7f050001;
        public static final int actionbar_item_width=0x7f050002;
    }
    public static final class drawable {
        public static final int aceptar=0x7f020000;
        public static final int actionbar_back_indicator=0x7f020001;
        public static final int actionbar_background=0x7f020002;
        public static final int actionbar_btn=0x7f020003;
        public static final int actionbar_btn_normal=0x7f020004;
        public static final int actionbar_btn_pressed=0x7f020005;
        public static final int add=0x7f020006;
        public static final int adelante=0x7f020007;
        public static final int alemania_euro=0x7f020008;
        public static final int argentina=0x7f020009;
        public static final int arsenal=0x7f02000a;
        public static final int astonvilla=0x7f02000b;
        public static final int athletic=0x7f02000c;
        public static final int atletico=0x7f02000d;
        public static final int autonomicas=0x7f02000e;
        public static final int barcelona=0x7f02000f;
        public static final int betis=0x7f020010;
        public static final int blackburn_rovers=0x7f020011;
        public static final int bolton150=0x7f020012;
        public static final int brasil=0x7f020013;
        public static final int bromwich=0x7f020014;
        public static final int bundes=0x7f020015;
        public static final int buscar=0x7f020016;
        public static final int cancelar=0x7f020017;
        public static final int champions=0x7f020018;
        public static final int checa_euro=0x7f020019;
        public static final int chelsea=0x7f02001a;
        public static final int city=0x7f02001b;
        public static final int copa=0x7f02001c;
        public static final int copa_rey=0x7f02001d;
        public static final int croacia_euro=0x7f02001e;
        public static final int dinamarca_euro=0x7f02001f;
        public static final int escocia=0x7f020020;
        public static final int espanya_euro=0x7f020021;
        public static final int espanyol=0x7f020022;
        public static final int euro=0x7f020023;
        public static final int europa=0x7f020024;
        public static final int everton=0x7f020025;
        public static final int fav=0x7f020026;
        public static final int filtro=0x7f020027;
        public static final int fondo_progreso=0x7f020028;
        public static final int fondo_ruta=0x7f020029;
        public static final int fondofav=0x7f02002a;
        public static final int francia=0x7f02002b;
        public static final int francia_euro=0x7f02002c;
        public static final int fulham=0x7f02002d;
        public static final int getafe=0x7f02002e;
        public static final int gol=0x7f02002f;
        public static final int granada=0x7f020030;
        public static final int grecia_euro=0x7f020031;
        public static final int holanda=0x7f020032;
        public static final int holanda_euro=0x7f020033;
        public static final int icon=0x7f020034;
        public static final int icono=0x7f020035;
        public static final int inglaterra_euro=0x7f020036;
        public static final int irlanda_euro=0x7f020037;
        public static final int italia=0x7f020038;
        public static final int italia_euro=0x7f020039;
        public static final int la1=0x7f02003a;
        public static final int lasexta=0x7f02003b;
        public static final int levante=0x7f02003c;
        public static final int lfp=0x7f02003d;
        public static final int liverpool=0x7f02003e;
        public static final int madrid=0x7f02003f;
        public static final int malaga=0x7f020040;
        public static final int mallorca=0x7f020041;
        public static final int mls=0x7f020042;
        public static final int mundial=0x7f020043;
        public static final int newcastle=0x7f020044;
        public static final int noescudo=0x7f020045;
        public static final int norwich=0x7f020046;
        public static final int notificacion=0x7f020047;
        public static final int opciones=0x7f020048;
        public static final int osasuna=0x7f020049;
        public static final int plusliga=0x7f02004a;
        public static final int polonia_euro=0x7f02004b;
        public static final int portugal_euro=0x7f02004c;
        public static final int premier=0x7f02004d;
        public static final int queens=0x7f02004e;
        public static final int racing=0x7f02004f;
        public static final int rayo=0x7f020050;
        public static final int refrescar=0x7f020051;
        public static final int row=0x7f020052;
        public static final int rowsel=0x7f020053;
        public static final int rusia_euro=0x7f020054;
        public static final int russia=0x7f020055;
        public static final int sevilla=0x7f020056;
        public static final int sociedad=0x7f020057;
        public static final int sporting=0x7f020058;
        public static final int stoke=0x7f020059;
        public static final int suecia_euro=0x7f02005a;
        public static final int sunderland=0x7f02005b;
        public static final int supercopa=0x7f02005c;
        public static final int swansea=0x7f02005d;
        public static final int tottenham=0x7f02005e;
        public static final int ucrania_euro=0x7f02005f;
        public static final int united=0x7f020060;
        public static final int valencia=0x7f020061;
        public static final int villareal=0x7f020062;
        public static final int wigan=0x7f020063;
        public static final int wolve=0x7f020064;
        public static final int zaragoza=0x7f020065;
    }
    public static final class id {
        public static final int linearLayout1=0x7f080016;
        public static final int screen=0x7f080000;
        public static final int actionbar_home=0x7f080001;
        public static final int actionbar_home_logo=0x7f080002;
        public static final int actionbar_home_bg=0x7f080003;
        public static final int actionbar_home_btn=0x7f080004;
        public static final int actionbar_home_is_back=0x7f080005;
        public static final int actionbar_actions=0x7f080006;
        public static final int actionbar_progress=0x7f080007;
        public static final int actionbar_title=0x7f080008;
        public static final int actionbar_item=0x7f080009;
        public static final int lytAlarma=0x7f08000a;
        public static final int scrollView1=0x7f08000b;
        public static final int txtPartido=0x7f08000c;
        public static final int textView1=0x7f08000d;
        public static final int hora=0x7f08000e;
        public static final int btn10=0x7f08000f;
        public static final int btn60=0x7f080010;
        public static final int btn120=0x7f080011;
        public static final int btn6=0x7f080012;
        public static final int txtFecha=0x7f080013;
        public static final int btnGuardar=0x7f080014;
        public static final int btnCancelar=0x7f080015;
        public static final int btnValorar=0x7f080017;
        public static final int btnOtroMomento=0x7f080018;
        public static final int btnNo=0x7f080019;
        public static final int lytBuscar=0x7f08001a;
        public static final int txtEquipo=0x7f08001b;
        public static final int btnBuscar=0x7f08001c;
        public static final int listaEquipos=0x7f08001d;
        public static final int BuscarimgEscudo=0x7f08001e;
        public static final int lvlEquipo=0x7f08001f;
        public static final int capaBusqueda=0x7f080027;
        public static final int txtHoras=0x7f080028;
        public static final int LblEquipos=0x7f08002d;
        public static final int LblFecha=0x7f080020;
        public static final int LblHora=0x7f08002f;
        public static final int LblTV=0x7f080030;
        public static final int imgEquipo2=0x7f080032;
        public static final int imgEquipo1=0x7f080033;
        public static final int LblEquipo=0x7f080021;
        public static final int rutaRow=0x7f080022;
        public static final int linearLayout2=0x7f08002e;
        public static final int textView2=0x7f080029;
        public static final int listFiltros=0x7f08002a;
        public static final int listaPartidos=0x7f08002b;
        public static final int imgCompeticion=0x7f08002c;
        public static final int favorito=0x7f080031;
        public static final int icono=0x7f080024;
        public static final int chkItem=0x7f080023;
        public static final int ad=0x7f080026;
        public static final int actionbar=0x7f080025;
    }
    public static final class layout {
        public static final int actionbar=0x7f030000;
        public static final int actionbar_item=0x7f030001;
        public static final int alarma=0x7f030002;
        public static final int arbitro=0x7f030003;
        public static final int buscar_equipo=0x7f030004;
        public static final int buscar_equipo_row=0x7f030005;
        public static final int dia=0x7f030006;
        public static final int equipo=0x7f030007;
        public static final int filtro_row=0x7f030008;
        public static final int filtros=0x7f030009;
        public static final int main=0x7f03000a;
        public static final int otros=0x7f03000b;
        public static final int partido=0x7f03000c;
        public static final int partido_favorito=0x7f03000d;
        public static final int votar=0x7f03000e;
    }
    public static final class string {
        public static final int hello=0x7f060000;
        public static final int app_name=0x7f060001;
        public static final int actionbar_activity_not_found=0x7f060002;
        public static final int app_name_UK=0x7f060003;
        public static final int app_name_pro=0x7f060004;
        public static final int votar=0x7f060005;
        public static final int arbitro=0x7f060006;
        public static final int liga=0x7f060008;
        public static final int Champions=0x7f060009;
        public static final int CopaRey=0x7f06000a;
        public static final int adelante=0x7f06000b;
        public static final int Holandesa=0x7f06000c;
        public static final int Francesa=0x7f06000d;
        public static final int Escocesa=0x7f06000e;
        public static final int Rusa=0x7f06000f;
        public static final int Argentina=0x7f060010;
        public static final int Otros=0x7f060011;
        public static final int alarmaON=0x7f060012;
        public static final int error1=0x7f060013;
        public static final int error2=0x7f060014;
        public static final int error3=0x7f060015;
        public static final int equipo=0x7f060017;
        public static final int equipo2=0x7f060018;
        public static final int buscar=0x7f060019;
        public static final int error4=0x7f06001a;
        public static final int error5=0x7f06001b;
        public static final int uno=0x7f06001c;
        public static final int valorar=0x7f06001d;
        public static final int add=0x7f06001e;
        public static final int del=0x7f06001f;
        public static final int ala1=0x7f060020;
        public static final int ala2=0x7f060021;
        public static final int ala3=0x7f060022;
        public static final int exp=0x7f060023;
        public static final int ctr=0x7f060024;
        public static final int Otros2=0x7f060025;
        public static final int no1=0x7f060026;
        public static final int no2=0x7f060027;
        public static final int obteniendo=0x7f060028;
        public static final int cargando=0x7f060029;
        public static final int error6=0x7f06002a;
        public static final int Filtrar=0x7f06002b;
        public static final int Filtrar2=0x7f06002c;
        public static final int cache=0x7f06002d;
        public static final int aceptar=0x7f06002f;
        public static final int alarmaOF=0x7f06002e;
        public static final int a1=0x7f060030;
        public static final int a2=0x7f060031;
        public static final int a3=0x7f060032;
        public static final int a4=0x7f060033;
        public static final int b1=0x7f060034;
        public static final int alarma=0x7f060007;
        public static final int alarmaON2=0x7f060016;
        public static final int anuncio1=0x7f060035;
        public static final int anuncio2=0x7f060036;
        public static final int anuncio3=0x7f060037;
        public static final int zonahoraria=0x7f06003a;
        public static final int v1=0x7f060038;
        public static final int v2=0x7f060039;
        public static final int guardando=0x7f06003b;
        public static final int errorCarga=0x7f06003c;
        public static final int errorGuarda=0x7f06003d;
        public static final int errorMod=0x7f06003e;
        public static final int eliminando=0x7f06003f;
        public static final int errorEli=0x7f060040;
        public static final int errorEli2=0x7f060041;
    }
    public static final class style {
        public static final int ActionBar=0x7f070000;
        public static final int ActionBarItem=0x7f070001;
        public static final int ActionBarHomeItem=0x7f070002;
        public static final int ActionBarHomeLogo=0x7f070003;
        public static final int ActionBarProgressBar=0x7f070004;
    }
    public static final class styleable {
        /** Attributes that can be used with a ActionBar.
           <p>Includes the following attributes:</p>
           <table>
           <colgroup align="left" />
           <colgroup align="left" />
           <tr><th>Attribute</th><th>Description</th></tr>
           <tr><td><code>{@link #ActionBar_title com.ixvezo:title}</code></td><td></td></tr>
           </table>
           @see #ActionBar_title
         */
        public static final int[] ActionBar = {
            0x7f010000
        };
        /**
          <p>This symbol is the offset where the {@link com.ixvezo.R.attr#title}
          attribute's value can be found in the {@link #ActionBar} array.

          @attr name com.ixvezo:title
        */
        public static final int ActionBar_title = 0;
    };
}
