/*
 * Computes the times of new moon, first quarter, full moon and last quarter as milliseconds since
 * 1970, and two Earth–Moon force figures. A phase request becomes a fractional lunation k (the
 * lunation plus 0.25 per quarter step). ComputeMoonPhase turns k into a Julian day from a mean
 * term plus sine corrections, the stored time zone offset in hours is added as a fraction of a
 * day, and JD2Calendar converts the result to milliseconds. The offset is shared state set by the
 * constructor, Initialize or setTimeZoneOffset, and every later phase call reads it.
 */
package zentario.com_moonphases;

import anywheresoftware.b4a.BA;

@BA.Author("Sample Web Studio")
@BA.ShortName("MoonPhasesAssist")
@BA.Version(1.00f)


/***************************************************************************
*    Moon phase times from lunation number and quarter
***************************************************************************/
 public class MoonPhases {
	// CONSTANTS
	 private final static double Rad = 360/(2*Math.PI);
	 private final static double  CONST_MASS_EARTH_KG 	 = 5.9736E24;
	 private final static double  CONST_MASS_MOON_KG	 = 7.347673E22;
	 private final static double  CONST_RADIUS_EARTH 	 = 6378.137;	//km
	 private final static double CONST_GRAV2 = 6.67384 * Math.pow(10,-11);	// m3 kg−1 s−2
	 // CLASS VARIABLES
	 public boolean IsInitialized;
	 /**
	  * Offset in hours, read from the device's current zone at construction and again in
	  * Initialize; setTimeZoneOffset overrides it until Initialize runs again.
	  */
	 private double TimeZone;

	 public MoonPhases(){
		 TimeZone = anywheresoftware.b4a.keywords.DateTime.GetTimeZoneOffsetAt(anywheresoftware.b4a.keywords.DateTime.getNow());
		 
	 }
	/**************************************************************************
	 * returns the Julian day of the given quarter of lunation k,
	 * quarter 0=new moon, 1=first quarter, 2=full moon, 3=last quarter.
	 ***************************************************************************/
	  private double ComputeMoonPhase(double k,int quarter){
	    // T grows linearly with k, so the squared and cubed corrections below stay tiny near k = 0
	    // and gain weight for distant lunations.
	    double T= k/1236.85;
	    double T2= T*T;
	    double PHASE=0.0; // quarter is 0 new, 1 first, 2 full, 3 last

	    // Mean Julian day: a base value plus 29.530588853 days per lunation, so k = 1 lands about
	    // 29.53 days after k = 0, plus a small polynomial drift in T.
	    double JDAY= 2451550.09765+29.530588853*k+((0.00000000073*T-0.000000150)*T+0.0001337)*T2;
	    double ES=(-0.0000074*T-0.002516)*T+1;

	    double M= 2.5534+29.10535669*k+(-0.00000011*T-0.0000218)*T2;
	    double M1= 201.5643+385.81693528*k+((-0.000000058*T+0.00001239)*T+0.0107438)*T2;
	    double M2=160.7108+390.67050274*k+((0.000000011*T-0.00000227)*T-0.0016341)*T2;
	    double D=124.7746-1.56375580*k+T2*(0.00000215*T+0.0020691);

	    M=M/Rad; M1=M1/Rad; M2=M2/Rad; D=D/Rad;        // arguments in radians

	    double[] DD = new double[15];
	    
	    // Quarters 0 and 2 each have their own sine series; 1 and 3 share one series and differ
	    // only in the sign of W; any other value keeps the mean day without these periodic terms.
	    switch(quarter){
	      case 0 : PHASE= JDAY-0.40720*Math.sin(M1) + 0.17241*ES*Math.sin(M)+0.01608*Math.sin(2*M1) +0.01039*Math.sin(2*M2)
	    					+0.00739*ES*Math.sin(M1-M)-0.00514*ES*Math.sin(M1+M)+0.00208*ES*ES*Math.sin(2*M)
	    					-0.00111*Math.sin(M1-2*M2)-0.00057*Math.sin(M1+2*M2)+0.00056*ES*Math.sin(2*M1+M)
	    					-0.00042*Math.sin(3*M1)+0.00042*ES*Math.sin(M+2*M2)+0.00038*ES*Math.sin(M-2*M2)
	    					-0.00024*ES*Math.sin(2*M1-M)-0.00017*Math.sin(D)-0.00007*Math.sin(M1+2*M)
	    					+0.00004*Math.sin(2*M1-2*M2)+0.00004*Math.sin(3*M)+0.00003*Math.sin(M1+M-2*M2)
	    					+0.00003*Math.sin(2*M1+2*M2)-0.00003*Math.sin(M1+M+2*M2)
	    					+0.00003*Math.sin(M1-M+2*M2)-0.00002*Math.sin(M1-M-2*M2)-0.00002*Math.sin(3*M1+M)
	    					+0.00002*Math.sin(4*M1);
	    	break;
	      case 1 :
	      case 3 : PHASE= JDAY-0.62801*Math.sin(M1) + 0.17172*ES*Math.sin(M)-0.01183*ES*Math.sin(M1+M)
	      			+0.00862*Math.sin(2*M1)+0.00804*Math.sin(2*M2) +0.00454*ES*Math.sin(M1-M)+0.00204*ES*ES*Math.sin(2*M)
	      			-0.00180*Math.sin(M1-2*M2)-0.00070*Math.sin(M1+2*M2) -0.00040*Math.sin(3*M1)-0.00034*ES*Math.sin(2*M1-M)
	      			+0.00032*ES*Math.sin(M+2*M2) +0.00032*ES*Math.sin(M-2*M2)-0.00028*ES*ES*Math.sin(M1+2*M)
	      			+0.00027*ES*Math.sin(2*M1+M)-0.00017*Math.sin(D)-0.00005*Math.sin(M1-M-2*M2) +0.00004*Math.sin(2*M1+2*M2)
	      			-0.00004*Math.sin(M1+M+2*M2)+0.00004*Math.sin(M1-2*M)
	      			+0.00003*Math.sin(M1+M-2*M2)+0.00003*Math.sin(3*M)+0.00002*Math.sin(2*M1-2*M2)
	      			+0.00002*Math.sin(M1-M+2*M2)-0.00002*Math.sin(3*M1+M);
	      // W is added for the first quarter and subtracted for the last, the only difference
	      // between those two results.
	      double W=0.00306-0.00038*ES*Math.cos(M)+0.00026*Math.cos(M1) -0.00002*Math.cos(M1-M)+0.00002*Math.cos(M1+M)
	      			+0.00002*Math.cos(2*M2);
	      if(quarter==3) { W=-W; } // quarter=3 for last quarter
	      PHASE+=W;
	      break;
	      case 2 : PHASE= JDAY-0.40614*Math.sin(M1) + 0.17302*ES*Math.sin(M)+0.01614*Math.sin(2*M1) +0.01043*Math.sin(2*M2)
	      	      			+0.00734*ES*Math.sin(M1-M)-0.00515*ES*Math.sin(M1+M)+0.00209*ES*ES*Math.sin(2*M)
	      	      			-0.00111*Math.sin(M1-2*M2)-0.00057*Math.sin(M1+2*M2)+0.00056*ES*Math.sin(2*M1+M)
	      	      			-0.00042*Math.sin(3*M1)+0.00042*ES*Math.sin(M+2*M2)+0.00038*ES*Math.sin(M-2*M2)
	      	      			-0.00024*ES*Math.sin(2*M1-M)-0.00017*Math.sin(D)-0.00007*Math.sin(M1+2*M)
	      	      			+0.00004*Math.sin(2*M1-2*M2)+0.00004*Math.sin(3*M)+0.00003*Math.sin(M1+M-2*M2)
	      	      			+0.00003*Math.sin(2*M1+2*M2)-0.00003*Math.sin(M1+M+2*M2)
	      	      			+0.00003*Math.sin(M1-M+2*M2)-0.00002*Math.sin(M1-M-2*M2)-0.00002*Math.sin(3*M1+M)
	      	      			+0.00002*Math.sin(4*M1);
	      break;
	      // Reached for quarter values outside 0 to 3; the planetary terms below are still added.
	      default : PHASE= JDAY;
	    }
	    //  *** computation of planetary arguments
	    DD[0]=0;
	    // Each argument is in degrees and linear in k, the first also with a T squared term; the
	    // loop converts indices 1 to 14, and the sum reads only those.
	    DD[1]=299.77+0.107408*k-0.009173*T*T;
	    DD[2]=251.88+0.016321*k;
	    DD[3]=251.83+26.651886*k;
	    DD[4]=349.42+36.412478*k;
	    DD[5]=84.66+18.206239*k;
	    DD[6]=141.74+53.303771*k;
	    DD[7]=207.14+2.453732*k;
	    DD[8]=154.84+7.306860*k;
	    DD[9]=34.52+27.261239*k;
	    DD[10]=207.19+0.121824*k;
	    DD[11]=291.34+1.844379*k;
	    DD[12]=161.72+24.198154*k;
	    DD[13]=239.56+25.513099*k;
	    DD[14]=331.55+3.592518*k;

	    for(int i=1;i<=14;i++) {  DD[i]=DD[i]/Rad; }        // DD[i] in radians

	    // The amplitudes add up to 0.001292 days, so together these terms shift the result by at
	    // most about 112 seconds.
	    PHASE= PHASE+0.000325*Math.sin(DD[1])
	    		 +0.000165*Math.sin(DD[2]) +0.000164*Math.sin(DD[3]) +0.000126*Math.sin(DD[4]) +0.00011*Math.sin(DD[5])
	    		 	 +0.000062*Math.sin(DD[6]) +0.00006*Math.sin(DD[7]) +0.000056*Math.sin(DD[8]) +0.000047*Math.sin(DD[9])
	    		 	 +0.000042*Math.sin(DD[10]) +0.00004*Math.sin(DD[11]) +0.000037*Math.sin(DD[12]) +0.000035*Math.sin(DD[13])
	    		 	 +0.000023*Math.sin(DD[14]);

	    return PHASE;
	  }/* ComputeMoonPhase */
	/* ****************************************************************
	 * Converts a Julian day to milliseconds since January 1, 1970.
	 *****************************************************************/
	  private double JD2Calendar(double JD){
	  	// Days after that epoch times 86400000 ms per day; JD 2440588.5 gives 86400000, and
	  	// earlier days give negative values.
	  	return(JD-2440587.5)*86400000L;  // Julian date of January 1, 1970 00-00;

	  }/* JD2Calendar */

	 /**
	  * Replaces any offset set through setTimeZoneOffset with the current zone's offset; the
	  * constructor already sets one, so the phase methods work without this call.
	  */
	 public void Initialize(){
		 TimeZone = anywheresoftware.b4a.keywords.DateTime.GetTimeZoneOffsetAt(anywheresoftware.b4a.keywords.DateTime.getNow());
		 IsInitialized = true;
	 }
	 // ****************************** PUBLIC METHODS ***********************************
	 /* ****************************************************************
	  * Time zone offset in hours added to the computed phase times
	  *****************************************************************/
	 public double getTimeZoneOffset(){
		 return TimeZone;
	 }
	 public void setTimeZoneOffset(double offset){
		 TimeZone = offset;
	 }
	 /* ****************************************************************
	  * @param quarter : is 0 for new, 1 for first, 2 for full, 3 for last
	  * @param lunation : lunation number as returned by LunationNumber
	  *****************************************************************/
	 public double MoonPhaseByLunation(int lunation, int quarter){
		 // Lunation 10 with quarter 2 gives k = 10.5; dividing the offset hours by 24 shifts the
		 // Julian day, so an offset of 2 adds 7200000 ms to the returned value.
		 return(JD2Calendar(ComputeMoonPhase(lunation+0.25*quarter,quarter) + TimeZone/24));
	 }
	 /* ****************************************************************
	  * @param quarter : is 0 for new, 1 for first, 2 for full, 3 for last
	  *****************************************************************/
	 public double MoonPhaseByDate(long date, int quarter){
		 // Finds the lunation containing date, then proceeds as MoonPhaseByLunation, so every date
		 // within the same lunation yields the same phase time.
		 int lunation = LunationNumber(date);
		 return(JD2Calendar(ComputeMoonPhase(lunation+0.25*quarter,quarter) + TimeZone/24));
	 }
	/* ****************************************************************
	 * @Returns Lunar Number
	 * @long @date: is a date in a given year in ms since 1970
	 *****************************************************************/
	 public int LunationNumber(long date){
		  // Converts ms to a Julian day, subtracts a reference day and divides by the lunation
		  // length; floor rounds toward negative infinity, so date 0 gives about -371.23 and
		  // returns -372.
		  return((int)Math.floor((2440587.5+date/86400000.0-2451550.259722)/29.530588853));
	  }
	/* ****************************************************************
	 * Tidal force of the Moon on the Earth for the given distance
	 *****************************************************************/
	 public double TidalForceEarthMoon(double Distance){
		 // Scales with the inverse cube of Distance, so halving it multiplies the result by 8; a
		 // Distance of zero gives positive infinity, because double division does not throw.
		 return(CONST_GRAV2*2*CONST_MASS_EARTH_KG*CONST_MASS_MOON_KG/Math.pow(Distance,3) * CONST_RADIUS_EARTH / 1e6/ 6.578681193154364E18);
	 }
	/* ****************************************************************
	 * Gravitational force between Earth and Moon for the given distance
	 *****************************************************************/
	 public double GravForceEarthMoon(double Distance){
		 // Scales with the inverse square of Distance, so halving it multiplies the result by 4.
		 return(CONST_GRAV2*(CONST_MASS_EARTH_KG*CONST_MASS_MOON_KG)/Math.pow(Distance, 2) / 1e6 / 1.9824272134381443E20);
	 }
	/* ****************************************************************
	 *  #Version#
	 ******************************************************************/
	 public float Version(){ return((float) 1.00);}

}
