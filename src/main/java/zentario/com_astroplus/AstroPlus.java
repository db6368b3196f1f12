/*
 * Astronomical calculations packaged as a B4A library: rise and set times for the Sun and for the
 * body that Moon() samples, plus solar and lunar longitude, latitude, distance and phase data,
 * sidereal time, equinox and solstice dates, and a few formatting helpers. Several public methods
 * come in pairs. One takes a calendar date and time and converts it with Julianday; the other
 * takes a Julian Day directly; both feed the same private series routine. Moon() and Sun() use
 * instance fields as shared scratch space and write into one two-slot RiseSet array, which every
 * call reuses and returns, so each result replaces the previous one.
 */
package zentario.com_astroplus;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.DateTime;

import java.text.NumberFormat;
import java.text.ParseException;

/**
 * B4A library annotations; ShortName is the type name that B4A code sees.
 */
@BA.Author("sky_coder")
@BA.Version(1.01f)
@BA.ShortName("AstroPlus")
public class AstroPlus {
    /**
     * Zenith angles in degrees for the rise/set horizon. Only czenith is read, by tsun, so passing
     * one of these to setZenith switches Sun() between the official, civil, nautical and
     * astronomical definitions.
     */
    public double OFFICIAL = 90.83333333;
	public double CIVIL = 96.0;
	public double NAUTICAL = 102.0;
	public double ASTRONOMICAL = 108.0;
    /**
     * Zenith in degrees used by tsun; it starts at OFFICIAL, 90.83333333.
     */
    private double czenith = OFFICIAL;
    /**
     * OrbitVelocityMoon multiplies the gravitational constant and the Earth mass together.
     */
    public double CONST_MASS_EARTH = 5.9736E27;
    public double CONST_MASS_SUN = 1.98892E33;
    public double CONST_AU_KM = 1.4959787E08;
    public double CONST_GRAV = 6.67384e-08;
	
	/**
	 * Result slots: index 0 holds the rise time and index 1 the set time. Moon() and Sun() both
	 * fill and return this same array, so a reference a caller keeps is overwritten by the next
	 * call.
	 */
	private String[] RiseSet = new String[2];
	double twoPi = 2 * Math.PI;
	/**
	 * Conversion factors: degToRad is about 0.0174533 and RadToDeg about 57.2958.
	 */
	double degToRad = 2 * Math.PI / 360;
	double RadToDeg = 360 / (2 * Math.PI);
	// sidereal angle advanced per hour, in radians
	double siderealRate = 0.26251616834300473;
	/**
	 * The fields from here to riseFound are scratch state for Moon(), computeJulianDate and
	 * computeSunPosition. Several are reused for unrelated quantities: dayOfMonth later holds a
	 * series angle and then a discriminant, and sinTemp ends up holding sin(latitude). The order
	 * of calls in Moon() therefore matters.
	 */
	double monthNum, yearNum;
	double latInput, lonFrac;
	double cosLat, cosZenith, zenithRad;
	/**
	 * Samples of the tracked body at three instants 12 hours apart. Rows 1 to 3 are the instants;
	 * columns 1 to 3 hold right ascension, declination and distance. Only indices 1 to 3 are read.
	 */
	double[][] table = new double[4][4];
	double raStart, decStart;
	double hourIndex;
	double raEnd = 0;
	double decEnd = 0;
	double decMid;
	double altStart=0, altEnd=0,altMid;
	double firstDiff, secondDiff, eventTime;
	double eventFrac;
	double dayOfMonth, sinTemp;
	double julianDay;
	double epochDays, siderealAngle,siderealStart,siderealEnd;
	double gAngle,lunarNode,fracDay,meanLong,meanAnom,eclipticSum;
	double rSquared,latSum,sunRa,sunDec,sunRadius;
	double hourAngleStart, hourAngleMid,hourAngleEnd;
	double riseHour = 0,riseMinute = 0;
	double tzHours,tableVal0,tableVal1,tableVal2,hourFrac;
	double century = 0;
    /**
     * Set to 1 when Moon()'s hourly scan finds a rise or a set; both are cleared at the end of
     * each call that passes the date checks.
     */
    double riseFound=0,setFound=0;
	
    public double getZenith() {
        return czenith;
    }

    /**
     * Takes degrees and affects only Sun(); Moon() derives its own zenith from the body's
     * distance.
     */
    public void setZenith(double zenith) {
        czenith = zenith;
    }

	
	/**
	 * Returns {rise, set} as HH:MM strings in the zone given by zoneHours. A slot holds --:-- when
	 * that event does not happen during the day, and both slots hold Date error for rejected
	 * dates. The method scans the 24 local hours one at a time, looking for a sign change in the
	 * body's altitude above its zenith threshold.
	 */
	public String[] Moon(int day, int month, int year, double lat, double lon, double zoneHours)
	{
		// Both slots start as --:-- so a day without an event needs no further write.
		RiseSet[0] = "--:--";
		RiseSet[1] = "--:--";

		if(day < 1 | day > 31 | month < 1 | month > 12 | year < 100){
	        RiseSet[0]="Date error";
	        RiseSet[1]="Date error";
			return RiseSet;
		}
		// The dates 5 to 14 October 1582 fall in the Julian-to-Gregorian calendar gap and are
		// rejected.
		if(year == 1582 & month == 10 & day > 4 & day < 15) { 
	        RiseSet[0]="Date error";
	        RiseSet[1]="Date error";
			return RiseSet;
		}

		  latInput = lat;		  
		  lonFrac = lon;
		  // Longitude becomes a fraction of a turn: 90 degrees east gives 0.25.
		  lonFrac = lon / 360;
		  // Time zone as a negative fraction of a day: zoneHours 2 gives -0.0833. This later moves
		  // epochDays from 0h UT back to local midnight.
		  tzHours = -zoneHours / 24;

		  // These fields are the inputs to computeJulianDate and must be set before it runs;
		  // computeSunPosition later overwrites dayOfMonth.
		  this.dayOfMonth = day; 
		  this.monthNum = month; 
		  this.yearNum = year; 
		  
		  // Worked example: 1 January 2000 gives julianDay 2451545 and fracDay -0.5, so epochDays
		  // is -0.5, counted from 2451545.0 to 0h of that date.
		  computeJulianDate();		  
		  epochDays = julianDay - 2451545.0 + fracDay;
		  // Julian centuries from that epoch. The next lines build a sidereal time in seconds, add
		  // the zone and longitude shifts, keep the fraction of a day and convert it to radians.
		  siderealAngle = epochDays / 36525.0;
		  sinTemp = siderealAngle * 8640184.813 + 24110.5;
		  sinTemp = sinTemp + (tzHours * 86636.6 + lonFrac * 86400);
		  sinTemp = sinTemp / 86400;
		  // Keeping only the fractional day holds the angle within one turn.
		  sinTemp = sinTemp - Math.floor(sinTemp);
		  siderealAngle = sinTemp * 360 * degToRad;
		  // From here on, epochDays marks local midnight, the start of the scan.
		  epochDays = epochDays + tzHours;
		  
		  // Samples at local midnight, noon and the next midnight (steps of 0.5 day) go into rows
		  // 1, 2 and 3.
		  for(int row = 1; row <= 3; row++){
		    computeSunPosition();
		    table[row][1] = sunRa;
		    table[row][2] = sunDec;
		    table[row][3] = sunRadius;
		    epochDays = epochDays + 0.5; 
		  }

		  // Unwraps right ascension so the three samples increase. If midnight is 6.2 rad and noon
		  // is 0.1 rad, noon becomes 6.383 rad, which keeps the interpolation from jumping by a
		  // full turn.
		  if(table[2][1] <= table[1][1]) table[2][1] = table[2][1] + twoPi;
		  if(table[3][1] <= table[2][1]) table[3][1] = table[3][1] + twoPi;

		  // Threshold zenith taken from the noon distance: a distance of 60 gives 90.567 - 0.695 =
		  // 89.872 degrees.
		  zenithRad = (90.567 - 41.685 / table[2][3]) * degToRad;
		  // sinTemp holds sin(latitude) for the rest of the scan.
		  sinTemp = Math.sin( latInput * degToRad );
		  cosLat = Math.cos(latInput * degToRad);
		  cosZenith = Math.cos(zenithRad);
		  
		  // Values carried between hours: the start of hour h is the end of hour h-1.
		  raStart = table[1][1];
		  decStart = table[1][2];

		  for(int hour = 0; hour < 24; hour++){
		    hourIndex = hour;
		    // Fraction of the day at the end of this hour, from 1/24 up to 1.
		    hourFrac = (hourIndex + 1) / 24;

		    tableVal0 = table[1][1];
		    tableVal1 = table[2][1];
		    tableVal2 = table[3][1];
		    // Quadratic interpolation through the three samples. With a = v1 - v0 and b = v2 - v1
		    // - a, the expression v0 + p(2a + b(2p - 1)) gives v0 at p = 0, v1 at p = 0.5 and v2
		    // at p = 1.
		    firstDiff = tableVal1 - tableVal0;
		    secondDiff = tableVal2 - tableVal1 - firstDiff;
		    raEnd = tableVal0 + hourFrac * ( 2 * firstDiff + secondDiff * ( 2 * hourFrac - 1 ) );  

		    tableVal0 = table[1][2];
		    tableVal1 = table[2][2];
		    tableVal2 = table[3][2];
		    firstDiff = tableVal1 - tableVal0;
		    secondDiff = tableVal2 - tableVal1 - firstDiff;
		    decEnd = tableVal0 + hourFrac * ( 2 * firstDiff + secondDiff * ( 2 * hourFrac - 1 ) );  

		    // Sidereal angle at the start and at the end of this hour.
		    siderealStart = siderealAngle + hourIndex * siderealRate;
		    siderealEnd = siderealStart + siderealRate;

		    // restrict ra to first-last range
		    if(raEnd < raStart) raEnd = raEnd + twoPi;

		    // Hour angles; their average gives the midpoint, which is used only when an event
		    // falls in this hour.
		    hourAngleStart = siderealStart - raStart;
		    hourAngleEnd = siderealEnd - raEnd; 
		    hourAngleMid = 0.5 * ( hourAngleStart + hourAngleEnd );
			
		    decMid = (decEnd + decStart) / 2;

		    // Altitude function sin(lat)sin(dec) + cos(lat)cos(dec)cos(H) - cos(zenith), positive
		    // while the body is above the threshold. Only hour 0 computes the start value; later
		    // hours reuse the previous end value.
		    if(hourIndex == 0) altStart = sinTemp * Math.sin(decStart) + 
		    					cosLat * Math.cos(decStart) * 
		                        Math.cos(hourAngleStart) - cosZenith;
		    altEnd = sinTemp *  Math.sin(decEnd) + cosLat *  Math.cos(decEnd) * 
		             Math.cos(hourAngleEnd) - cosZenith;

		    // A sign change between the start and the end means a rise or a set inside this hour.
		    if(altStart / Math.abs(altStart) != altEnd / Math.abs(altEnd)){
		      altMid = sinTemp *  Math.sin(decMid) + cosLat *  Math.cos(decMid) * 
		               Math.cos(hourAngleMid) - cosZenith;

		      // Fits f(x) = ax² + bx + c through start (x = 0), middle (x = 0.5) and end (x = 1):
		      // a = 2e - 4m + 2s, b = 4m - 3s - e and c = s, so a + b + c = e.
		      firstDiff = 2 * altEnd - 4 * altMid + 2 * altStart;
		      secondDiff = 4 * altMid - 3 * altStart - altEnd;
		      // dayOfMonth is reused as the discriminant b² - 4ac; a negative value leaves this
		      // hour without a time.
		      dayOfMonth = (secondDiff * secondDiff - 4 * altStart * firstDiff);

		      if (dayOfMonth >= 0) {
		        dayOfMonth = Math.pow(dayOfMonth, 0.5); 
		        // Direction of the crossing: below to above is a rise, above to below is a set.
		        if(altStart < 0 & altEnd > 0) riseFound = 1;
		        if(altStart > 0 & altEnd < 0) setFound = 1;
		        // Takes whichever root lies in [0, 1] as the fraction of the hour.
		        eventFrac = ( -secondDiff + dayOfMonth) / (2 * firstDiff);
		        if(eventFrac > 1 | eventFrac < 0) eventFrac = 
		                                  ( -secondDiff - dayOfMonth) / (2 * firstDiff);
		        eventTime = hourIndex + eventFrac + 1/120;
		        riseHour = Math.floor(eventTime);
		        // Rounds to the nearest minute. 5.995 h gives floor(59.7 + 0.5) = 60, which rolls
		        // over to 06:00.
		        riseMinute = Math.floor((eventTime - riseHour) * 60 + 0.5);
		        if(riseMinute == 60) {
		          riseHour = riseHour + 1;
		          riseMinute = 0;
		        }
		        // write time of rise/set
		      
				if(altStart < 0 & altEnd > 0) {
				    // Pads to two digits: hour 7 and minute 5 give 07:05. A later rise on the same
				    // day overwrites an earlier one in slot 0.
				    String hh = riseHour < 10 ? "0" + Integer.toString((int)riseHour) : Integer.toString((int)riseHour);
				    String mins = riseMinute < 10 ? "0" + Integer.toString((int)riseMinute) : 
				    		Integer.toString((int)riseMinute);
				    RiseSet[0]= hh + ":" + mins;
				}
				if(altStart > 0 & altEnd < 0 ) {
				    String hh = riseHour < 10 ? "0" + Integer.toString((int)riseHour) : Integer.toString((int)riseHour);
				    String mins = riseMinute < 10 ? "0" + Integer.toString((int)riseMinute) : 
		    		Integer.toString((int)riseMinute);
				    // Set times go to slot 1; a later set on the same day replaces an earlier one.
				    RiseSet[1]= hh + ":" + mins;
				}
		      }
		      
		    }

		    // Moves this hour's end values into the start values for the next hour.
		    raStart = raEnd;
		    decStart = decEnd;
		    altStart = altEnd;
		  }

		  // With no crossing at all, the body stays on one side of the threshold all day and both
		  // slots keep --:--.
		  if (riseFound == 0 & setFound == 0){
		    if(altEnd < 0) RiseSet[0] = "--:--";
		    if(altEnd > 0) RiseSet[1] = "--:--";

		  } else {	  
			  if (riseFound == 0) RiseSet[0] = "--:--";
			  if (setFound == 0)  RiseSet[1] = "--:--";
		  }
		  
		  
		  // The flags are fields, so they are cleared here for the next call.
		  riseFound = 0;
		  setFound = 0;
			 	  	
		return RiseSet;
	}
	
	/**
	 * Computes the Julian Day number for dayOfMonth, monthNum and yearNum into julianDay. It also
	 * sets fracDay, the offset to 0h of that date, which is -0.5 for the whole-day values Moon()
	 * passes. It overwrites the shared decMid, firstDiff, sinTemp and century as scratch, so it
	 * must run before the scan uses them.
	 */
	private void computeJulianDate(){
		  double gregorianFlag; 
		  
		  gregorianFlag = 1.0;

		  // Years before 1582 use the Julian calendar: the Gregorian century correction is
		  // multiplied by zero.
		  if( yearNum < 1582 ) {
		    gregorianFlag = 0;
		  }
		  decMid = dayOfMonth;
		  fracDay = dayOfMonth - decMid - 0.5;
		  julianDay = -Math.floor((Math.floor((monthNum + 9.0) / 12.0) + yearNum) * 7.0 / 4.0);
		  if (gregorianFlag != 0) {
		    if (monthNum != 9){
		      // The sign is -1 before September and +1 after it, and floor(|m - 9| / 7) is 1 only
		      // for January and February. So the century is taken from year - 1 in January and
		      // February and from the year itself otherwise.
		      firstDiff = Math.abs(monthNum - 9.0);
		      sinTemp = (monthNum - 9.0) / firstDiff;
		      century = Math.floor(yearNum + sinTemp * Math.floor(firstDiff / 7.0 ));
		    } else {
		      century = yearNum;
		    }

		    century = Math.floor(century / 100);
		    // Gregorian leap-day correction: for 1 January 2000 the century value 19 gives
		    // -floor(20 · 3 / 4) = -15.
		    century = -Math.floor((century + 1) * 3 / 4);
		  }
		  julianDay = julianDay + Math.floor(monthNum * 275.0 / 9.0) + decMid + 
		                        gregorianFlag * century;
		  // Worked through for 1 January 2000: -3500 + 30 + 1 - 15 + 1721027 + 2 + 734000 =
		  // 2451545.
		  julianDay = julianDay + 1721027 + gregorianFlag * 2 + 367 * yearNum;

		  if(fracDay >= 0) {
		    fracDay = fracDay + 1;
		    julianDay = julianDay - 1;
		  }
		  
	}
	
	/**
	 * Evaluates periodic series for the body Moon() tracks at epochDays, counted in days from
	 * 2451545.0. It leaves right ascension and declination in radians in sunRa and sunDec, and the
	 * distance in sunRadius. Its intermediate angles overwrite fracDay and dayOfMonth, which is
	 * why computeJulianDate's results are used up before the sampling loop calls this.
	 */
	private void computeSunPosition(){

		meanLong = 0.606434 + 0.03660110129 * epochDays;
		meanAnom = 0.374897 + 0.03629164709 * epochDays;
		fracDay =  0.259091 + 0.0367481952 * epochDays;
		dayOfMonth = 0.827362 + 0.03386319198 * epochDays;
		lunarNode =  0.347343 - 0.00014709391 * epochDays;
		gAngle = 0.993126 + 0.0027377785 * epochDays;

		// Each argument is a number of turns; the fractional part is kept and then scaled by 2π to
		// radians.
		meanLong = meanLong - Math.floor(meanLong);
		meanAnom = meanAnom - Math.floor(meanAnom);
		fracDay = fracDay - Math.floor(fracDay);
		dayOfMonth = dayOfMonth - Math.floor(dayOfMonth);
		lunarNode = lunarNode - Math.floor(lunarNode);
		gAngle = gAngle - Math.floor(gAngle);

		meanLong = twoPi * meanLong;
		meanAnom = twoPi * meanAnom;
		fracDay = twoPi * fracDay;
		dayOfMonth = twoPi * dayOfMonth;
		lunarNode = twoPi * lunarNode;
		gAngle = twoPi * gAngle;

		// Three sums built from those angles: eclipticSum and latSum feed the angle formulas
		// below, and rSquared is used under square roots for both the angles and the distance.
		eclipticSum = 0.39558 * Math.sin(fracDay + lunarNode) ;
		eclipticSum = eclipticSum + 0.082 * Math.sin(fracDay);
		eclipticSum = eclipticSum + 0.03257 * Math.sin(meanAnom - fracDay - lunarNode);
		eclipticSum = eclipticSum + 0.01092 * Math.sin(meanAnom + fracDay + lunarNode);
		eclipticSum = eclipticSum + 0.00666 * Math.sin(meanAnom - fracDay);
		eclipticSum = eclipticSum - 0.00644 * Math.sin(meanAnom + fracDay - 2 * dayOfMonth + lunarNode);
		eclipticSum = eclipticSum - 0.00331 * Math.sin(fracDay - 2 * dayOfMonth + lunarNode);
		eclipticSum = eclipticSum - 0.00304 * Math.sin(fracDay - 2 * dayOfMonth );
		eclipticSum = eclipticSum - 0.0024 * Math.sin(meanAnom - fracDay - 2 * dayOfMonth - lunarNode);
		eclipticSum = eclipticSum + 0.00226 * Math.sin(meanAnom + fracDay);
		eclipticSum = eclipticSum - 0.00108 * Math.sin(meanAnom + fracDay - 2 * dayOfMonth);
		eclipticSum = eclipticSum - 0.00079 * Math.sin(fracDay - lunarNode);
		eclipticSum = eclipticSum + 0.00078 * Math.sin(fracDay + 2 * dayOfMonth + lunarNode);

		rSquared = 1 - 0.10828 * Math.cos(meanAnom);
		rSquared = rSquared - 0.0188 * Math.cos(meanAnom - 2 * dayOfMonth);
		rSquared = rSquared - 0.01479 * Math.cos(2 * dayOfMonth);
		rSquared = rSquared + 0.00181 * Math.cos(2 * meanAnom - 2 * dayOfMonth);
		rSquared = rSquared - 0.00147 * Math.cos(2 * meanAnom);
		rSquared = rSquared - 0.00105 * Math.cos(2 * dayOfMonth - gAngle);
		rSquared = rSquared - 0.00075 * Math.cos(meanAnom - 2 * dayOfMonth + gAngle);

		latSum = 0.10478 * Math.sin(meanAnom);
		latSum = latSum - 0.04105 * Math.sin(2 * fracDay + 2 * lunarNode);
		latSum = latSum - 0.0213 * Math.sin(meanAnom - 2* dayOfMonth);
		latSum = latSum - 0.01779 * Math.sin(2*fracDay + lunarNode);
		latSum = latSum + 0.01774 * Math.sin(lunarNode);
		latSum = latSum + 0.00987 * Math.sin(2 * dayOfMonth);
		latSum = latSum - 0.00338 * Math.sin(meanAnom - 2 * fracDay - 2 * lunarNode);
		latSum = latSum - 0.00309 * Math.sin(gAngle);
		latSum = latSum - 0.0019 * Math.sin(2 * fracDay);
		latSum = latSum - 0.00144 * Math.sin( meanAnom + lunarNode);
		latSum = latSum - 0.00144 * Math.sin( meanAnom - 2* fracDay - lunarNode);
		latSum = latSum - 0.00113 * Math.sin( meanAnom + 2 * fracDay + 2 * lunarNode);
		latSum = latSum - 0.00094 * Math.sin( meanAnom - 2 * dayOfMonth + gAngle);
		latSum = latSum - 0.00092 * Math.sin( 2 * meanAnom - 2 * dayOfMonth);


		// Each atan(x / sqrt(1 - x²)) is asin(x) written with atan; the right ascension adds that
		// angle to meanLong.
		sinTemp = latSum / Math.pow((rSquared - eclipticSum * eclipticSum), 0.5);
		sunRa = meanLong + Math.atan(sinTemp/Math.pow((1 - sinTemp * sinTemp), 0.5));
		sinTemp = eclipticSum / Math.pow(rSquared, 0.5);     

		sunDec = Math.atan(sinTemp / Math.pow((1 - sinTemp * sinTemp), 0.5));
		sunRadius = 60.40974 * Math.pow(rSquared, 0.5);  // distance in Earth radii
	}

	/**
	 * Returns {rise, set} as HH:MM in the zone given by zoneHours. A slot holds --:-- when the Sun
	 * never crosses the czenith threshold, and both slots hold Date error for the same rejected
	 * dates as Moon().
	 */
	public String[] Sun(int day, int month, int year, double lat, double lng, double zoneHours)
	{
		if(day < 1 | day > 31 | month < 1 | month > 12 | year < 100){
	        RiseSet[0]="Date error";
	        RiseSet[1]="Date error";
		} else if(year == 1582 & month == 10 & day > 4 & day < 15) {
	        RiseSet[0]="Date error";
	        RiseSet[1]="Date error";
		} else {		  

		  RiseSet[0] = "";
		  RiseSet[1] = "";
		  // Day of the year. For 1 March 2023 it is 91 - 1 · 2 + 1 - 30 = 60; in 2024 the
		  // leap-year term drops to 1, giving 61.
		  int N = (275 * month / 9) - ((month + 9) / 12) * (int)(1.0+Math.floor((year - 4 * (Math.floor(year / 4)) + 2) / 3)) + day - 30;
		  // Slot 0 is the rise and slot 1 the set; tsun also writes its slot itself.
		  RiseSet[0] = tsun(0,N,lat, lng, zoneHours);
		  RiseSet[1] = tsun(1,N,lat, lng, zoneHours);
		  
		  }
		
		return(RiseSet);
	}

	/**
	 * Computes a rise (SN = 0) or set (SN = 1) time for day-of-year N. It works from the Sun's
	 * mean anomaly, true longitude, right ascension and declination, writes the formatted time to
	 * RiseSet[SN] and returns it.
	 */
	private String tsun(int SN, int N, double lat, double lng, double zoneHours) {
      double ts,lngH,thr,M,L,RA,sinDec,cosDec,cosH;
	  
	  lngH=lng/15;
      // First guess for the event, 6 h for a rise and 18 h for a set, turned into days with the
      // longitude in hours removed.
      thr=SN*12+6;
      ts=N+((thr-lngH)/24);
      M=0.9856*ts-3.289;
      // Adding 720 before % 360 keeps the result non-negative for negative inputs.
      L=(M+1.916*Math.sin(M*degToRad)+0.02*Math.sin(2*M*degToRad)+282.634+720)%360;
      RA=(Math.atan(Math.tan(L*degToRad)*0.91764)*RadToDeg+720)%360;
      // put RA into the same quadrant as L, in hours
      RA=(RA+(Math.floor(L/90)*90-Math.floor(RA/90)*90)+720)%360/15;
      L=L*degToRad;
      sinDec=0.39782*Math.sin(L);
      cosDec=Math.cos(Math.asin(sinDec));
      // Cosine of the local hour angle for the chosen zenith. Outside ±1 the Sun stays above or
      // below the threshold all day.
      cosH=((Math.cos(czenith*degToRad))-sinDec*Math.sin(lat*degToRad))/(cosDec*Math.cos(lat*degToRad));
      if (Math.abs(cosH)>1) {
          RiseSet[SN] = "--:--";
      } else {
    	  // A rise uses the eastern hour angle, 360 minus acos.
    	  if(SN==0) cosH = 360-Math.acos(cosH)*RadToDeg; else cosH=Math.acos(cosH)*RadToDeg;
    	  // Local mean time of the event, minus the longitude to get UT, plus zoneHours. The added
    	  // 48 keeps the value positive before % 24.
    	  cosH = (cosH/15)+RA-(0.06571*ts)-6.622-lngH+ zoneHours +48;
    	  ts = cosH%24;
    	  RiseSet[SN] = Hours2HHMM(ts); 
         }
      return RiseSet[SN];
    }


	/**
	 * Julian Day for a calendar date and time. It adds the year, month and day offsets to 1
	 * January 1900 with B4A's DateTime functions, then adds hours (less DST) and minutes in
	 * milliseconds, and converts milliseconds since the Unix epoch into days.
	 */
	public double Julianday(int day, int month, int year, int hours, int minutes, double DST) throws ParseException{
		long when;
	    
     	when = DateTime.Add(DateTime.DateParse("01/01/1900"), 
     			(year-1900),(month-1),(day-1));
     	// DST is subtracted as hours: hours 13 with DST 1 counts as 12.
     	when = (long)(when + ((hours-DST)*3600000 + (minutes * 60000L)));
     	// 2440587.5 is the Julian Day at millisecond 0, the same base as Julianday2.
     	return ((double)when/86400000 + 2440587.5D);
	}

        // Julian Day Number from UNIX epoch time in milliseconds
	public double Julianday2(long millis, double DST)
	{
		// Example: millis 0 and DST 0 give 2440587.5.
		return (millis - DST*3600000)/(double)86400000 + 2440587.5D;
	}
			
        // get solar longitude for specified Date/time in radians
	public double GetSunLong(int day, int month, int year, int hours, int minutes, double DST) throws ParseException
	{
		return sunlong(Julianday(day, month, year, hours, minutes, DST));
	}

        // get solar longitude for Julian Day Number in radians	
	public double GetSunLong2(double thejulianday)
	{
		return sunlong(thejulianday);
	}

        // private implementation
	private double sunlong(double jd)
	{
	    // th is Julian years since 2451545 plus a small offset; each term below is in degrees.
	    double th = (jd - 2451545D + 0.0011485D) / 365.25D;
	    double te = 360.00769D *th +
					280.46030D +
					(1.914600D-0.000050D *th)*Math.sin((359.99100D*th+357.53800D)*degToRad);
	    te=te+Math.sin((719.98100D*th+355.05000D)*degToRad)*0.0200D; 	
	    te=te+Math.sin(( 19.34100D*th+234.95000D)*degToRad)*0.0048D; 	
	    te=te+Math.sin((329.64000D*th+247.10000D)*degToRad)*0.0020D; 	
	    te=te+Math.sin((4452.670D *th+297.80000D)*degToRad)*0.0018D; 	
	    te=te+Math.sin((   0.200D *th+251.30000D)*degToRad)*0.0018D; 	
	    te=te+Math.sin((450.370D  *th+343.20000D)*degToRad)*0.0015D; 	
	    te=te+Math.sin((225.180D  *th+ 81.40000D)*degToRad)*0.0013D; 	
	    te=te+Math.sin((659.290D  *th+132.50000D)*degToRad)*0.0008D; 	
	    te=te+Math.sin(( 90.380D  *th+153.30000D)*degToRad)*0.0007D; 	
	    te=te+Math.sin(( 30.350D  *th+206.80000D)*degToRad)*0.0007D; 	
	    te=te+Math.sin((337.180D  *th+ 29.80000D)*degToRad)*0.0006D; 	
  		te=te+Math.sin((  1.500D  *th+207.40000D)*degToRad)*0.0005D; 
		te=te+Math.sin(( 22.810D  *th+291.20000D)*degToRad)*0.0005D; 
		te=te+Math.sin((315.560D  *th+234.90000D)*degToRad)*0.0004D; 
		te=te+Math.sin((299.300D  *th+157.30000D)*degToRad)*0.0004D; 
		te=te+Math.sin((720.020D  *th+ 21.100D  )*degToRad)*0.0004D; 
		te=te+Math.sin((1079.970D *th+352.500D  )*degToRad)*0.0003D; 
		te=te+Math.sin(( 44.430D  *th+329.700D  )*degToRad)*0.0003D;
		
		// Example: 725.3 becomes 725.3 - 2 · 360 = 5.3 degrees.
		te = te - Math.floor(te/360.0)*360; //0 <= x < 360
		te = te * degToRad; //convert to radians
		
		//compensate any 0 < x >= 2 * Pi for further calculations
        if (te < 0)      te = te + twoPi;
        return te;
	}
	
        //return array of distance, apparent size, apparent magnitude
	public double[] GetSunData(int day, int month, int year, int hours, int minutes, double DST) throws ParseException
	{
            return sundata(Julianday(day, month, year, hours, minutes, DST));        
	}

        //specifity using julian day
	public double[] GetSunData2(double thejulianday)
	{
		return sundata(thejulianday);
	}

	/**
	 * Returns {distance, apparent size, magnitude}. The series gives the base-10 log of the
	 * distance, so a sum of 0 means distance 1, size 31.9876667 and magnitude -26.74.
	 */
	private double[] sundata(double jd)
	{
		double th=(jd-2451545D+0.00074074D)/365.25;
		double[] Result = new double[3];
		double tap = 0;
		
		tap = tap + (0.007256D - 0.0000002D*th)*Math.sin((359.991*th+267.54D)*degToRad);
		tap = tap + Math.sin((719.98D*th+265.1D)*degToRad)*0.000091D;
		tap = tap + Math.sin(90D*degToRad)*0.00003D;
		tap = tap + Math.sin((4452.67D*th+27.8D)*degToRad)*0.000013D;
		tap = tap + Math.sin((450.4D*th+254D)*degToRad)*0.000007D;
		tap = tap + Math.sin((329.6D*th+156D)*degToRad)*0.000007D;

		tap = Math.pow(10D,tap);
		Result[0] = tap;
		Result[1] = 31.9876667D / tap;	
		// 5 · log10(d²) equals 10 · log10(d), so doubling the distance adds about 3.01.
		Result[2] = 5*Math.log10(tap*tap) - 26.74D;
		return Result; 
	}
	
        //get lunar longitude for specified DateTime in radians
	public double GetMoonLong(int day, int month, int year, int hours, int minutes, double DST) throws ParseException
	{
		return moonlong(Julianday(day, month, year, hours, minutes, DST));
	}

        //get lunar longitude for specified Julian Day Number in radians
	public double GetMoonLong2(double thejulianday) 
	{
		return moonlong(thejulianday);
	}

        //implementation private
	private double moonlong(double jd)
	{
	double y = 0;
	// tng is Julian centuries since 2451545. The polynomial gives a mean longitude in degrees, and
	// each cosine adds one periodic term.
	double tng =(jd-2451545D+0.0011485D)/36525D;
	y  = 481267.8811D*tng + 218.31660D - 0.00150D*tng*tng;
	y  = y  + Math.cos((477198.868 * tng + 44.963)*degToRad) *6.28880D;
	y  = y  + Math.cos((413335.35  * tng + 10.740)*degToRad) *1.27400D;
	y  = y  + Math.cos((890534.22  * tng +145.700)*degToRad) *0.65830D;
	y  = y  + Math.cos((954397.74  * tng +179.930)*degToRad) *0.21360D;
	y  = y  + Math.cos((35999.050  * tng + 87.530)*degToRad)*0.18510D;
	y  = y  + Math.cos((966404.00  * tng +276.500)*degToRad)*0.11440D;
	y  = y  + Math.cos((63863.500  * tng +124.200)*degToRad)*0.05880D;
	y  = y  + Math.cos((377336.3   * tng + 13.200)*degToRad)*0.05710D;
	y  = y  + Math.cos((1367733.10 * tng +280.700)*degToRad)*0.05330D;
	y  = y  + Math.cos((854535.2   * tng +148.200)*degToRad)*0.04580D;
	y  = y  + Math.cos((441199.8   * tng + 47.400)*degToRad)*0.04090D;
	y  = y  + Math.cos((445267.1   * tng + 27.900)*degToRad)*0.03470D;
	y  = y  + Math.cos((513197.9   * tng +222.500)*degToRad)*0.03040D;
	y  = y  + Math.cos(( 75870     * tng + 41.000)*degToRad)*0.01540D;
	y  = y  + Math.cos((1443603    * tng + 52.000)*degToRad)*0.01250D;
	y  = y  + Math.cos(( 489205    * tng +142.000)*degToRad)*0.01100D;
	y  = y  + Math.cos((1303870    * tng +246.000)*degToRad)*0.01070D;
	y  = y  + Math.cos((1431597    * tng +315.000)*degToRad)*0.01000D;
	y  = y  + Math.cos(( 826671    * tng +111.000)*degToRad)*0.00850D;
	y  = y  + Math.cos((449334     * tng +188.000)*degToRad)*0.00790D;
	y  = y  + Math.cos((926533     * tng +323.000)*degToRad)*0.00680D;
	y  = y  + Math.cos((31932      * tng +107.000)*degToRad)*0.00520D;
	y  = y  + Math.cos((481266     * tng +205.000)*degToRad)*0.00500D;
	y  = y  + Math.cos((1331734    * tng +283.000)*degToRad)*0.00400D;
	y  = y  + Math.cos((1844932    * tng + 56.000)*degToRad)*0.00400D;
	y  = y  + Math.cos((133        * tng + 29.000)*degToRad)*0.00400D;
	y  = y  + Math.cos((1781068    * tng + 21.000)*degToRad)*0.00380D;
	y  = y  + Math.cos((541062     * tng +259.000)*degToRad)*0.00370D;
	y  = y  + Math.cos((1934        * tng + 145.000)*degToRad)*0.00280D;
	y  = y  + Math.cos((918399     * tng +182.000)*degToRad)*0.00270D;
	y  = y  + Math.cos((1379739    * tng + 17.000)*degToRad)*0.00260D;
	y  = y  + Math.cos((99863       * tng +122.000)*degToRad)*0.00240D;
	y  = y  + Math.cos((922466     * tng +163.000)*degToRad)*0.00230D;
	y  = y  + Math.cos((818536     * tng +151.000)*degToRad)*0.00220D;
	y  = y  + Math.cos((990397     * tng +357.000)*degToRad)*0.00210D;
	y  = y  + Math.cos((71998       * tng + 85.000)*degToRad)*0.00210D;
	y  = y  + Math.cos((341337     * tng + 16.000)*degToRad)*0.00210D;
	y  = y  + Math.cos((401329     * tng +274.000)*degToRad)*0.00180D;
	y  = y  + Math.cos((1856938    * tng +152.000)*degToRad)*0.00160D;
	y  = y  + Math.cos((1267871    * tng +249.000)*degToRad)*0.00120D;
	y  = y  + Math.cos((1920802    * tng +186.000)*degToRad)*0.00110D;
	y  = y  + Math.cos((858602     * tng +129.000)*degToRad)*0.00090D;
	y  = y  + Math.cos((1403732    * tng + 98.000)*degToRad)*0.00080D;
	y  = y  + Math.cos((790672     * tng +114.000)*degToRad)*0.00070D;
	y  = y  + Math.cos((405201     * tng + 50.000)*degToRad)*0.00070D;
	y  = y  + Math.cos((485333     * tng +186.000)*degToRad)*0.00070D;
	y  = y  + Math.cos(( 27864     * tng +127.000)*degToRad)*0.00070D;
	y  = y  + Math.cos(( 111869    * tng + 38.000)*degToRad)*0.00060D;
	y  = y  + Math.cos((2258267    * tng +156.000)*degToRad)*0.00060D;
	y  = y  + Math.cos((1908795    * tng + 90.000)*degToRad)*0.00050D;
	y  = y  + Math.cos((1745069    * tng + 24.000)*degToRad)*0.00050D;
	y  = y  + Math.cos((509131     * tng +242.000)*degToRad)*0.00050D;
	y  = y  + Math.cos(( 39871        * tng + 223.000)*degToRad)*0.00040D;
	y  = y  + Math.cos(( 12006        * tng + 187.000)*degToRad)*0.00040D;
	y = y * degToRad;
	
	
	// Wraps into [0, 2π): 7.0 rad becomes 0.717.
	y = y - Math.floor(y/twoPi)*twoPi;
	if (y < 0)      y = y + twoPi;
	
	return y;
	}
	
        //get lunar latitude for specified DateTime in radians
	public double GetMoonLat(int day, int month, int year, int hours, int minutes, double DST) throws ParseException
	{
		return moonlat(Julianday(day, month, year, hours, minutes, DST));

	}
	
        //get lunar latitude for julian day number in radians
	public double GetMoonLat2(double thejulianday)
	{
		return moonlat(thejulianday);
	}
	
	/**
	 * Signed latitude in radians from a cosine series; unlike moonlong, the result is not wrapped.
	 */
	private double moonlat(double jd)
	{
		double y = 0;
		double tng =(jd-2451545D+0.0011485D)/36525D;
	
		y  = y  + Math.cos((483202.019 * tng + 3.273)*degToRad)*5.128100D;
		y  = y  + Math.cos(( 960400.89 * tng +138.240)*degToRad)*0.280600D;
		y  = y  + Math.cos((  6003.150 * tng + 48.310)*degToRad)*0.277700D;
		y  = y  + Math.cos(( 407332.200 * tng + 52.430)*degToRad)*0.173300D;
		y  = y  + Math.cos(( 896537.400 * tng +104.000)*degToRad)*0.055400D;
		y  = y  + Math.cos((  69866.700 * tng + 82.500)*degToRad)*0.046300D;
		y  = y  + Math.cos((1373736.200 * tng +239.000)*degToRad)*0.032600D;
		y  = y  + Math.cos((1437599.800 * tng +273.200)*degToRad)*0.017200D;
		y  = y  + Math.cos(( 884531.00  * tng +187.000)*degToRad)*0.009300D;
		y  = y  + Math.cos(( 471196.00  * tng + 87.000)*degToRad)*0.008800D;
		y  = y  + Math.cos(( 371333.00  * tng + 55.000)*degToRad)*0.008200D;
		y  = y  + Math.cos(( 547066.00  * tng +217.000)*degToRad)*0.004300D;
		y  = y  + Math.cos((1850935.00  * tng + 14.000)*degToRad)*0.004200D;
		y  = y  + Math.cos(( 443331.00  * tng +230.000)*degToRad)*0.003400D;
		y  = y  + Math.cos(( 860538.00  * tng +106.000)*degToRad)*0.002500D;
		y  = y  + Math.cos(( 481268.00  * tng +308.000)*degToRad)*0.002200D;
		y  = y  + Math.cos((1337737.00  * tng +241.000)*degToRad)*0.002200D;
		y  = y  + Math.cos((  105866.00  * tng + 80.000)*degToRad)*0.002100D;
		y  = y  + Math.cos((  924402.00  * tng +141.000)*degToRad)*0.001900D;
		y  = y  + Math.cos(( 820668.00  * tng +153.000)*degToRad)*0.001800D;
		y  = y  + Math.cos(( 519201.00  * tng +181.000)*degToRad)*0.001800D;
		y  = y  + Math.cos((1449606.00  * tng + 10.000)*degToRad)*0.001800D;
		y  = y  + Math.cos(( 42002.00  * tng + 46.000)*degToRad)*0.001500D;
		y  = y  + Math.cos(( 928469.00  * tng +121.000)*degToRad)*0.001500D;
		y  = y  + Math.cos(( 996400.00  * tng +316.000)*degToRad)*0.001500D;
		y  = y  + Math.cos((  29996.00  * tng +129.000)*degToRad)*0.001400D;
		y  = y  + Math.cos(( 447203.00  * tng +  6.000)*degToRad)*0.001300D;
		y  = y  + Math.cos((  37935.00  * tng + 65.000)*degToRad)*0.001300D;
		y  = y  + Math.cos(( 1914799.00  * tng + 48.000)*degToRad)*0.001100D;
		y  = y  + Math.cos(( 1297866.00  * tng +288.000)*degToRad)*0.001000D;
		y  = y  + Math.cos(( 1787072.00  * tng +340.000)*degToRad)*0.000900D;
		y  = y  + Math.cos((  972407.00  * tng +235.000)*degToRad)*0.000800D;
		y  = y  + Math.cos(( 1309873.00  * tng +205.000)*degToRad)*0.000700D;
		y  = y  + Math.cos((  559072.00  * tng +134.000)*degToRad)*0.000600D;
		y  = y  + Math.cos(( 1361730.00  * tng +322.000)*degToRad)*0.000600D;
		y  = y  + Math.cos((  848532.00  * tng +190.000)*degToRad)*0.000500D;
		y  = y  + Math.cos(( 419339.00  * tng +149.000)*degToRad)*0.000500D;
		y  = y  + Math.cos(( 948395.00  * tng +222.000)*degToRad)*0.000500D;
		y  = y  + Math.cos(( 2328134.00  * tng +149.000)*degToRad)*0.000400D;
		y  = y  + Math.cos(( 1024264     * tng +352.000)*degToRad)*0.000400D;
		y = y * degToRad;
		
		return y;
	}
	
        //get the Lunar distance for specified DateTime in kilometers
	public double GetMoonDistance(int day, int month, int year, int hours, int minutes, double DST) throws ParseException
	{
		return 6378.140D / Math.sin(moondistance(Julianday(day, month, year, hours, minutes, DST)));
	}

        //get lunar distance for specified julian day number in kilometers
	public double GetMoonDistance2(double thejulianday)
	{
		return 6378.140D / Math.sin(moondistance(thejulianday));
	}
	
	/**
	 * Returns an angle in radians, starting from a base of 0.950725 degrees; the public callers
	 * divide 6378.140 km by its sine. The base alone is 0.016593 rad, and 6378.140 divided by its
	 * sine is about 384,400 km.
	 */
	private double moondistance(double jd)
	{
		double tng =(jd-2451545D+0.0011485D)/36525D;
		double y = 0;
		y  = 0.950725D;
		y  = y  + Math.cos(( 477198.868 * tng + 134.963)*degToRad)*0.0518200D;
		y  = y  + Math.cos(( 413335.35  * tng + 100.740)*degToRad)*0.0095300D;
		y  = y  + Math.cos(( 890534.220 * tng + 235.700)*degToRad)*0.0078420D;
		y  = y  + Math.cos(( 954397.740 * tng + 269.930)*degToRad)*0.0028240D;
		y  = y  + Math.cos(( 1367733.100  * tng + 10.700)*degToRad)*0.000858D;
		y  = y  + Math.cos(( 854535.200  * tng + 238.200)*degToRad)*0.000531D;
		y  = y  + Math.cos(( 377336.300  * tng + 103.200)*degToRad)*0.000400D;
		y  = y  + Math.cos(( 441199.800  * tng + 137.400)*degToRad)*0.000319D;
		y  = y  + Math.cos(( 445267        * tng + 118.000)*degToRad)*0.000271D;
		y  = y  + Math.cos(( 513198        * tng + 312.000)*degToRad)*0.000263D;
		y  = y  + Math.cos(( 489205        * tng + 232.000)*degToRad)*0.000197D;
		y  = y  + Math.cos(( 1431597       * tng +  45.000)*degToRad)*0.000173D;
		y  = y  + Math.cos(( 1303870       * tng + 336.000)*degToRad)*0.000167D;
		y  = y  + Math.cos((  35999.000   * tng + 178.000)*degToRad)*0.000111D;
		y  = y  + Math.cos(( 826671       * tng + 201.000)*degToRad)*0.000103D;
		y  = y  + Math.cos((  63864.000   * tng + 214.000)*degToRad)*0.000084D;
		y  = y  + Math.cos(( 926533       * tng +  53.000)*degToRad)*0.000083D;
		y  = y  + Math.cos(( 1844932      * tng + 146.000)*degToRad)*0.000078D;
		y  = y  + Math.cos(( 1781068      * tng + 111.000)*degToRad)*0.000078D;
		y  = y  + Math.cos(( 1331734      * tng +  13.000)*degToRad)*0.000064D;
		y  = y  + Math.cos((  449334.000   * tng + 278.000)*degToRad)*0.000063D;
		y  = y  + Math.cos(( 481266        * tng + 295.000)*degToRad)*0.000041D;
		y  = y  + Math.cos(( 918399        * tng + 272.000)*degToRad)*0.000034D;
		y  = y  + Math.cos(( 541062        * tng + 349.000)*degToRad)*0.000033D;
		y  = y  + Math.cos(( 922466        * tng + 253.000)*degToRad)*0.000031D;
		y  = y  + Math.cos((  75870.000   * tng + 131.000)*degToRad)*0.000030D;
		y  = y  + Math.cos(( 990397        * tng +  87.000)*degToRad)*0.000029D;
		y  = y  + Math.cos(( 818536        * tng + 241.000)*degToRad)*0.000026D;
		y  = y  + Math.cos(( 553069        * tng + 266.000)*degToRad)*0.000023D;
		y  = y  + Math.cos(( 1267871       * tng + 339.000)*degToRad)*0.000019D;
		y  = y  + Math.cos(( 1403732       * tng + 188.000)*degToRad)*0.000013D;
		y  = y  + Math.cos((  341337.000   * tng + 106.000)*degToRad)*0.000013D;
		y  = y  + Math.cos((  401329.000   * tng +   4.000)*degToRad)*0.000013D;
		y  = y  + Math.cos(( 2258267       * tng + 246.000)*degToRad)*0.000012D;
		y  = y  + Math.cos(( 1908795       * tng + 180.000)*degToRad)*0.000011D;
		y  = y  + Math.cos((  858602.000   * tng + 219.000)*degToRad)*0.000011D;
		y  = y  + Math.cos(( 1745069       * tng + 114.000)*degToRad)*0.000010D;
		y  = y * degToRad;
		
		return y;
	}
	
        //get lunar phase data multiple info
	public double[] GetMoonData(int day, int month, int year, int hours, int minutes, double DST) throws ParseException
	{
		return moondata(Julianday(day, month, year, hours, minutes, DST));
	}

        //julian day specific
	public double[] GetMoonData2(double thejulianday)
	{
		return moondata(thejulianday);
	}
	
	/**
	 * Returns five values: [0] the longitude difference folded into [0, π], [1] age in days, [2]
	 * apparent diameter, [3] a combined latitude-and-longitude angle, and [4] visual magnitude.
	 */
	private double[] moondata(double jd)
	{
		double[] res = new double[5];
		
	//phase (illuminated part)
		double a = moonlong(jd) - sunlong(jd); 
		//compensate any 0 < x >= 2 * Pi for further calculations
		double elong = a - Math.floor(a/twoPi)*twoPi;
		double phase = Math.acos(Math.cos(elong));
		res[0] = phase;
	//moon age in days
		res[1] = elong / 0.21276871038558; //~29.53
	//apparent diameter in arc minutes
		res[2] = moondistance(jd) * 0.272493 * 120D / degToRad; 
		// Spherical cosine product of the lunar latitude and the unwrapped longitude difference,
		// returned in radians within [0, π].
		res[3] = Math.acos(Math.cos(moonlat(jd)) * Math.cos(a));
	//visual magnitude (brightness)
		a = 180-phase/degToRad;	//get phase angle
		res[4] = -12.730D +(0.026D * Math.abs(a)) + (0.000000004D * (a*a*a*a));

		return res;
	}

        //get sidereal time (in hours)
	public double SiderealTime(long whendt, double lng)
	{
	 // Converts the millisecond time with no DST shift. The longitude argument is in degrees and
	 // is added as given, so east values increase the result.
	 double jd = Julianday2(whendt,0);
	 
     //delta-T
       double tmp = DateTime.GetYear(whendt);
       // Delta-T in seconds from EphemerisTime, converted to days; it enters only the small
       // century terms.
       double deltaT = EphemerisTime(tmp);
       deltaT = deltaT/86400.00D;
     //Julian time since J2000
       jd = jd - 2451545.0D;
     //convert to centuries, corrected by delta-T
       tmp = (deltaT + jd)/36525.0D;
     //calculate
       double AA = 4.894961212735793D+6.300388098984957D*jd;
       AA += 0.000387933*tmp*tmp;
       AA -= tmp*tmp*tmp/38710000D;
     //also accounts for longitude
       AA += lng/RadToDeg;
     //wrap	
		AA = AA - Math.floor(AA/twoPi)*twoPi;
     //convert to hours;
		return (AA*RadToDeg)/15D;
	}

        //get equinox/solstice time as Julian Day
	public double Seasons(int whichseason, int year)
	{
		// Returns a Julian Day for indices 0 to 3, in the order of the case comments, from a
		// polynomial in millennia since 2000. Any other index returns -1; 4 passes this check but
		// reaches the default case.
		if(whichseason > 4 | whichseason < 0) return -1;

		double jdSeasons = 0;
		double y = Math.floor(year);
		// Millennia from 2000: year 2500 gives 0.5, and year 2000 gives 0, so case 0 returns
		// 2451623.80984.
		y = (y - 2000)/1000;
		double y2 = y*y; 
		double y3 = y*y2;
		double y4 = y*y3;

		switch(whichseason){
		case 0: //Spring equinox (north)
			jdSeasons = 2451623.80984D;
			jdSeasons += 365242.37404D * y; 
			jdSeasons += 0.05169D * y2;
			jdSeasons -= 0.00411D * y3;
			jdSeasons -= 0.00057D * y4;
			break;
		case 1: //Summer solstice (north)
			jdSeasons = 2451716.56767D;
			jdSeasons += 365241.62603D * y; 
			jdSeasons += 0.00325D * y2;
			jdSeasons += 0.00888D * y3;
			jdSeasons -= 0.00030D * y4;
			break;
		case 2: //Fall equinox (north)
			jdSeasons = 2451810.21715D;
			jdSeasons += 365242.01767D * y; 
			jdSeasons -= 0.11575D * y2;
			jdSeasons += 0.00337D * y3;
			jdSeasons += 0.00078D * y4;
			break;
		case 3: //Winter solstice (north)
			jdSeasons = 2451900.05952D;
			jdSeasons += 365242.74049D * y; 
			jdSeasons -= 0.06223D * y2;
			jdSeasons -= 0.00823D * y3;
			jdSeasons += 0.00032D * y4;
			break;
		default:
			return -1;
		}
		return 	jdSeasons;
	}

        //get ephemeris time correction (delta-T) in secs
	public double EphemerisTime(double year)
	{
		// Parabola in centuries from 1820: year 2020 gives 32 · 2² - 20 = 108 seconds.
		return 32* Math.pow((year - 1820)/100D, 2)-20;
	}
	
        //get Martian time of day in hours
        //a Sol is about 24.6 Earth hours
	public double MartianTime(long whendt)
	{
		// Days since 2451549.5 are divided by the sol length of 1.02749125104167 days and offset;
		// multiplying by 24 and taking % 24 gives the hour of the sol.
		return (24D * (44795.9998D +(Julianday2(whendt,0)-2451549.5D)/1.02749125104167D))%24D;
	}

        //get date and time as one string
	public String DateAndTime(long whendt)
	{
		return (DateTime.Date(whendt) +" "+ DateTime.Time(whendt));
	}

	public double MoonAge(long whendt)
	{
		// Computes the same age as moondata's res[1], with DST 0. A longitude difference of -π/2
		// wraps to 3π/2 and gives about 22.15 days.
		double jd = Julianday2(whendt,0);
		double ml=moonlong(jd)-sunlong(jd); 
		//compensate any 0 < x >= 2 * Pi for further calculations
		ml = ml - Math.floor(ml/twoPi)*twoPi;
		return  ml / 0.21276871038558; //~29.53
	}
	
	public double OrbitVelocityMoon(double distance)
	{
		// Square root of G · M over the distance with 1000 scalings: distance 384400 gives about
		// 1018.4.
		return Math.sqrt(CONST_GRAV * CONST_MASS_EARTH / 1000D / distance) / 1000D;
	}
	
	
        //get year with decimal
	public double YearDecimal(long whendt)
	{
        // Day 73 of 2024 gives 2024 + 73/365 = 2024.2.
        return DateTime.GetYear(whendt) + (DateTime.GetDayOfYear(whendt)/365D);
	}
	
        //helper
	public String Greek(String aword)
	{
	      // Replacements run in this order, so the first code that matches wins. SIG2 must come
	      // before SIG to become a final sigma, and BETA becomes beta followed by A because BET is
	      // replaced before ETA is tried.
	      return  aword.replace("ALF",  Character.toString((char)945))  //alpha
	                   .replace("BET",  Character.toString((char)946))  //beta
	                   .replace("GAM",  Character.toString((char)947))  //gamma
	                   .replace("DEL",  Character.toString((char)948))  //delta
	                   .replace("EPS",  Character.toString((char)949))  //epsilon
	                   .replace("ZET",  Character.toString((char)950))  //zeta
	                   .replace("ETA",  Character.toString((char)951))  //eta
	                   .replace("TET",  Character.toString((char)952))  //theta
	                   .replace("IOT",  Character.toString((char)953))  //iota
	                   .replace("KAP",  Character.toString((char)954))  //kappa
	                   .replace("LAM",  Character.toString((char)955))  //lambda
	                   .replace("MU",   Character.toString((char)956))  //mu
	                   .replace("NU",   Character.toString((char)957))  //nu 
	                   .replace("XI",   Character.toString((char)958))  //xi
	                   .replace("OMI",  Character.toString((char)959))  //omicron
	                   .replace("PI",   Character.toString((char)960))  //pi 
	                   .replace("RHO",  Character.toString((char)961))  //rho
	                   .replace("SIG2", Character.toString((char)962))  //final sigma
	                   .replace("SIG",  Character.toString((char)963))  //sigma
	                   .replace("TAU",  Character.toString((char)964))  //tau
	                   .replace("UPS",  Character.toString((char)965))  //upsilon
	                   .replace("PHI",  Character.toString((char)966))  //phi
	                   .replace("CHI",  Character.toString((char)967))  //chi
	                   .replace("PSI",  Character.toString((char)968))  //psi
	                   .replace("OME",  Character.toString((char)969)); //omega
		}
	
        //convert decimal hours to hh:mm
	public String Hours2HHMM(double dHours)
	{
		// Normalizes into [0, 24) first: 25.5 becomes 1.5 (01:30) and -1.25 becomes 22.75 (22:45).
		// Minutes are truncated rather than rounded, so 6.999 gives 06:59.
		dHours = dHours - Math.floor(dHours/24D)*24D;
		double dHH = Math.floor(Math.abs(dHours));
		double dMM = ((Math.abs(dHours) - dHH)*60D);
		
	    if (dHours >= 0) 
	      return nFormat(dHH,2,0) +":"+ nFormat(Math.floor(dMM),2,0);
	    else
	      return "-"+nFormat(dHH,2,0) +":"+ nFormat(Math.floor(dMM),2,0);
	}

	/**
	 * Uses the default locale's NumberFormat with at least intDigits integer digits, exactly
	 * decDigits decimals and no grouping: 5 with (2, 0) gives 05.
	 */
	private String nFormat(double d, int intDigits, int decDigits) {
		NumberFormat nf = NumberFormat.getInstance();
		nf.setMinimumFractionDigits(decDigits);
		nf.setMaximumFractionDigits(decDigits);
		nf.setMinimumIntegerDigits(intDigits);
		nf.setGroupingUsed(false);
		return nf.format(d);
	}

    /**
     * Maps an age in days to one of eight names. The bins are about 3.69 days wide, and the first
     * ends at 1.84566, half a bin, so ages near 0 and near 29.53 both give New. Example: 14 falls
     * in [12.91963, 16.61096) and gives Full.
     */
    public String GetPopularMoon(double d) {
		if (d < 1.84566) {
			return "New";
		} else if (d < 5.53699) {
			return "Waxing crescent";
		} else if (d < 9.22831) {
			return "First quarter";
		} else if (d < 12.91963) {
			return "Waxing gibbous";
		} else if (d < 16.61096) {
			return "Full";
		} else if (d < 20.30228) {
			return "Waning gibbous";
		} else if (d < 23.99361) {
			return "Last quarter";
		} else if (d < 27.68493) {
			return "Waning crescent";
		} else {
			return "New";
		}
	}

	/**
	 * Takes a longitude in degrees, since the thresholds run up to 352; GetSunLong returns
	 * radians, so its result needs converting first. Example: 100 gives Gemini, and 355 wraps back
	 * to Pisces.
	 */
	public String GetZodiacConstellation(double SunLon) {
		double d = SunLon;
		if (d < 29.0) {
			return "Pisces";
		} else if (d < 53.0) {
			return "Aries";
		} else if (d < 90.0) {
			return "Taurus";
		} else if (d < 118.0) {
			return "Gemini";
		} else if (d < 138.0) {
			return "Cancer";
		} else if (d < 174.0) {
			return "Leo";
		} else if (d < 218.0) {
			return "Virgo";
		} else if (d < 241.0) {
			return "Libra";
		} else if (d < 247.0) {
			return "Scorpius";
		} else if (d < 266.0) {
			return "Ophiuchus";
		} else if (d < 299.0) {
			return "Sagittarius";
		} else if (d < 328.0) {
			return "Capricorn";
		} else if (d < 352.0) {
			return "Aquarius";
		} else {
			return "Pisces";
		}		
	}

    public long JulianToCalendar(double juliandate) 
    {
    	// Inverse of Julianday2 with no DST: milliseconds since the Unix epoch, truncated toward
    	// zero by the cast. 2451545.0 gives 946728000000.
    	return (long)(  (juliandate - 2440587.5D)*86400000D  );
    }
    
    /**
     * Days until the next full moon (fullOrNew 0) or new moon (any other value) for an age in
     * days. The full case counts to 1.5 cycles and removes one cycle if that exceeds a cycle: age
     * 5 gives 44.296 - 5 = 39.296, less 29.531 = 9.765, and age 20 gives 24.296.
     */
    public double NextFullNew(double movage, int fullOrNew) {
        //0 full, 1 new
        if(fullOrNew == 0) {
           double daysToFull = (29.5305888531 * 1.50) - movage;
           if(daysToFull > 29.5305888531)
            return daysToFull - 29.5305888531;
           else
            return daysToFull;
        } else {
           // New moon falls at age 29.53, so age 5 gives 24.53.
           return 29.5305888531 - movage; 
        }
    }	
	
    
}
