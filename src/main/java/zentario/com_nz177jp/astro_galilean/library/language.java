/*
 * Translates fixed English menu labels into the language chosen by a numeric code, using substring
 * replacement on the given text. _trans keeps no state; the static instance and the other members
 * hold no data it reads.
 */
package zentario.com_nz177jp.astro_galilean.library;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

public class language {
private static language mostCurrent = new language();
    public Common __c = null;
public static Object getObject() {
// Throws on every call, so no instance can be obtained through this method.
throw new RuntimeException("Code module does not support this method.");
}
public static String _process_globals() throws Exception{
return "";
}
public static String  _trans(anywheresoftware.b4a.BA _ba,String _word,int _language_code) throws Exception{
// switchObjectToInt maps the code to its position in the list 0 to 5, so each case equals the code
// itself; any other code matches no case and the text comes back unchanged.
switch (BA.switchObjectToInt(_language_code,(int) (0),(int) (1),(int) (2),(int) (3),(int) (4),(int) (5))) {
// Code 0 leaves the English text as it is.
case 0: {
 break; }
case 1: {
// The replacements are chained and match substrings, so text holding several labels has each one
// replaced; non-ASCII characters are built with Chr and spliced into the menu label.
_word = _word.replace("CLOSE MENU","Menu schlie".toUpperCase()+BA.ObjectToString(Common.Chr((int) (223)))+"en".toUpperCase()).replace("Toggle labels","Beschriftung umschalten").replace("Swipe interval","Streich Interval").replace("Toggle names","Namen umschalten").replace("Save plot to SD","Grafik speichern").replace("Change language","Sprache "+BA.ObjectToString(Common.Chr((int) (228)))+"ndern");
 break; }
case 3: {
_word = _word.replace("CLOSE MENU","Fermer le menu".toUpperCase()).replace("Toggle labels","Basculer étiquettes").replace("Swipe interval","Swipe intervalle").replace("Toggle names","Basculer noms de lunes").replace("Save plot to SD","Enregistrer graphique").replace("Change language","Changer de langue");
 break; }
case 2: {
_word = _word.replace("CLOSE MENU","メニューを閉じる").replace("Toggle labels","ラベルの切り替え").replace("Swipe interval","スワイプ間").replace("Toggle names","衛星名の切り替え").replace("Save plot to SD","グラフィックの保存").replace("Change language","言語の切り替え");
 break; }
case 4: {
_word = _word.replace("CLOSE MENU","Cerrar el menú".toUpperCase()).replace("Toggle labels","Alternar etiquetas").replace("Swipe interval","Swipe intervalo").replace("Toggle names","Alternar nombres de las lunas").replace("Save plot to SD","Registrar gráfico").replace("Change language","Alternar el idioma");
 break; }
case 5: {
_word = _word.replace("CLOSE MENU","Stänga menyn".toUpperCase()).replace("Toggle labels","Växla etiketter").replace("Swipe interval","Swipe intervall").replace("Toggle names","Växla namnen på månar").replace("Save plot to SD","Spara grafen till SD").replace("Change language","Ändra språket");
 break; }
}
return _word;
}
}
