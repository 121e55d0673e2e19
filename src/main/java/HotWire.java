/*
 * Turns two airfoil coordinate files into hot-wire cutting G-code for a tapered wing, using only
 * static methods that share no state. Coordinates are read as alternating x/y numbers and
 * resampled with one cubic B-spline per side of the profile. They are then rotated about a hinge
 * point, scaled and shifted into root and tip sections. Those sections are offset by half the kerf
 * along their normals, projected to the two wire ends and wrapped in entry, transition and exit
 * moves derived from the layout outlines. Five parallel string lists (X, Y, U, Z, feed) are
 * formatted as G1 lines and written to a file; string inputs pass through checkDouble or checkInt
 * before parsing.
 */
import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;
import java.util.Scanner;

import javax.swing.JOptionPane;
import javax.swing.JPanel;

import umontreal.ssj.functionfit.BSpline;

public class HotWire {

    /**
     * Resamples a profile to points/2*2+1 columns, row 0 holding x and row 1 holding y. The
     * smallest-x point splits the input into two sides, and each side gets its own degree-3
     * BSpline. Both splines are evaluated at x positions spread by the exponent c: the first side
     * runs from x = 1 down to 0, the second from 0 back to 1. Returns null when the two lists
     * differ in size.
     */
    public static double[][] interpolateAirfoil (ArrayList<Double> xDat, ArrayList<Double> yDat, int points, double c) {
        
        // Collections.min throws NoSuchElementException on an empty list, and indexOf returns the
        // first occurrence, so repeated minimum x values split at the earliest one.
        int minIndex = xDat.indexOf(Collections.min(xDat));
            
        // Integer division drops an odd count to the even number below it: points = 10 and points
        // = 11 both give 5 steps per side and 11 columns, with the middle column shared by the two
        // sides.
        double[][] result = new double[2][points/2*2+1]; // result[0][i] contains all X values, the corresponding Y values are inside result[1][i]
        
        //check input validity
        if (xDat.size() != yDat.size()){ 
            System.err.println("Number of x and y coordinates are unequal.");
            return null;
        }

        //converts XDat and YDat to primitive type array for BSpline
        double[] xArray = new double[xDat.size()];
        double[] yArray = new double[yDat.size()];
        for ( int i = 0; i < xArray.length; i++) {
            xArray[i] = xDat.get(i);
            yArray[i] = yDat.get(i);
        }
        
        //Splits XArray, YArray in top and bottom side
        double[] xArrayTop = new double[minIndex];
        // Indices 0 to minIndex-1 form the first side and minIndex to the end the second, so the
        // smallest-x point belongs only to the second side.
        double[] xArrayBottom = new double[xDat.size() - minIndex];
        double[] yArrayTop = new double[minIndex];
        double[] yArrayBottom = new double[xDat.size() - minIndex];
        System.arraycopy(xArray, 0, xArrayTop, 0, minIndex);                            // copy first part of xArray to xArrayTop
        System.arraycopy(xArray, xArrayTop.length, xArrayBottom, 0, xArrayBottom.length);     // copy second part of xArray to xArrayBottom
        
        System.arraycopy(yArray, 0, yArrayTop, 0, minIndex);                            // same goes for y
        System.arraycopy(yArray, yArrayTop.length, yArrayBottom, 0, yArrayBottom.length);     
        
        //use interpol to create two BSpline objects:
        BSpline splineTop = new BSpline(xArrayTop, yArrayTop, 3);        // creates new BSpline of degree 3
        BSpline splineBottom = new BSpline(xArrayBottom, yArrayBottom, 3);  
        
        //evaluate the interpolation over x values distributed according to coefficient c
        
        //top side:
        for (int i = 0; i <= points/2; i++){     
            // Spacing is ((half - i)/half)^c with half = points/2; c = 1 gives even steps and
            // larger c crowds points toward x = 0. With points = 10 and c = 2: i = 0 gives 25/25 =
            // 1, i = 1 gives 16/25 = 0.64, i = 4 gives 1/25 = 0.04 and i = 5 gives 0.
            double xNew =  1 * ((Math.pow(((points/2) - i),c))/(Math.pow(points/2,c)) );
            
            //fill resultarray
            result[0][i] = xNew;
            result[1][i] = splineTop.evaluate(xNew);
            }
        //bottom side:
        for (int i = 0; i <= points/2; i++){     
            double xNew = 1 * ((Math.pow(i,c))/(Math.pow(points/2,c)));
            // At i = 0 this column already holds the first side's last point (x = 0); the second
            // side's value at x = 0 replaces it, so the leading point appears once.
            result[0][points/2+i] = xNew;
            result[1][points/2+i] = splineBottom.evaluate(xNew);
        }

        return result;
        
    }

    /**
     * Rotates a normalized point about (hingeline, 0) by alphaRoot, clockwise for positive angles,
     * then scales by the root chord and adds xShift. calcY is the matching vertical part, and
     * calcU and calcZ repeat both parts for the tip. Example: with hingeline 0.25, alpha 0, root
     * 200 and xShift 10, x = 1 becomes (0.75 + 0.25) * 200 + 10 = 210.
     */
    public static double[] calcX(double[][] xyDat, double hingeline, double alphaRoot, double root, double xShift){
        double[] result = new double[xyDat[0].length];
        for(int i = 0; i < result.length; i++){
            result[i] = (((xyDat[0][i] - hingeline) * Math.cos(alphaRoot) + xyDat[1][i] * Math.sin(alphaRoot) + hingeline) * root) + xShift;
        } 
        return result;
    }
    
    /**
     * The offset centerline + baseThickness is added after scaling, so it does not rotate with the
     * profile. With y = 0.1, x = hingeline, alpha 0, root 200, centerline 50 and baseThickness 20,
     * the result is 20 + 70 = 90.
     */
    public static double[] calcY(double[][] xyDat, double hingeline, double alphaRoot, double root, double centerline, double baseThickness){
        double[] result = new double[xyDat[0].length];
        for(int i = 0; i < result.length; i++){
            result[i] = ((xyDat[1][i] * Math.cos(alphaRoot) - (xyDat[0][i] - hingeline) * Math.sin(alphaRoot)) * root) + (centerline + baseThickness);
        }
        return result;
    }
    
    /**
     * The tip section uses the tip chord, and its start is moved sweep units further along x than
     * the root.
     */
    public static double[] calcU(double[][] uzDat, double hingeline, double alphaTip, double tip, double xShift, double sweep){
        double[] result = new double[uzDat[0].length];
        for(int i = 0; i < result.length; i++){
            result[i] = (((uzDat[0][i] - hingeline) * Math.cos(alphaTip) + uzDat[1][i] * Math.sin(alphaTip) + hingeline) * tip) + (xShift + sweep);
        }
        return result;
    }
    
    public static double[] calcZ(double[][] uzDat, double hingeline, double alphaTip, double tip, double centerline, double baseThickness){
        double[] result = new double[uzDat[0].length];
        for(int i = 0; i < result.length; i++){
            result[i] = ((uzDat[1][i] * Math.cos(alphaTip) - (uzDat[0][i] - hingeline) * Math.sin(alphaTip)) * tip) + (centerline + baseThickness);
        }
        return result;
    }
    
    /**
     * Central differences: interior entries span two steps, while the first and last entries use
     * one-sided steps. Example [0, 1, 3, 6] gives [1, 3, 5, 3]. A one-entry array throws
     * ArrayIndexOutOfBoundsException because index 0 reads index 1.
     */
    public static double[] calcDeltas(double[] xyuz){
        double[] result = new double[xyuz.length];
        for(int i = 0; i < xyuz.length; i++){
            if(i == 0){
                result[i] = xyuz[i + 1] - xyuz[i];
            }else if(i == (xyuz.length - 1)){
                result[i] = xyuz[i] - xyuz[i - 1];
            }else{
                result[i] = xyuz[i + 1] - xyuz[i - 1];
            }
        }
        return result;
    }
    
    /**
     * Horizontal part of the normal (dy, -dx) scaled to length k; calcVKerf supplies the vertical
     * part. Example: dx = 3, dy = 4 and k = 1 give 0.8 here and -0.6 there. When both deltas are
     * zero the division gives NaN.
     */
    public static double[] calcHKerf(double[] deltaXU, double[] deltaYZ, double k){
        double[] result = new double[deltaXU.length];
        for (int i = 0; i < deltaXU.length; i++){
            result[i] = deltaYZ[i] * k / (Math.sqrt(Math.pow(deltaXU[i],2) + Math.pow(deltaYZ[i],2)));
        }
        return result;
    }
    
    public static double[] calcVKerf(double[] deltaXU, double[] deltaYZ, double k){
        double[] result = new double[deltaXU.length];
        for (int i = 0; i < deltaXU.length; i++){
            result[i] = - deltaXU[i] * k / (Math.sqrt(Math.pow(deltaXU[i],2) + Math.pow(deltaYZ[i],2)));
        }
        return result;
    }
    
    /**
     * Extends the straight wire through the root section (span position zShift) and the tip
     * section (zShift + wingspan) to the wire end at position 0, after adding half the kerf offset
     * to each section. Example: XY = 100, UZ = 80, zShift = 100, wingspan = 500 and no kerf give
     * 100 * 600/500 - 80 * 100/500 = 104. A wingspan of 0 divides by zero.
     */
    public static double[] calcLPath(double[] XY, double[] UZ, double[] xyKerf, double[] uzKerf, double zShift, double wingspan){
        double[] result = new double[XY.length];
        for(int i = 0; i < XY.length; i++){
            result[i] = (XY[i] + (0.5 * xyKerf[i])) * ((zShift + wingspan)/wingspan) - (UZ[i] + (0.5 * uzKerf[i])) * (zShift/wingspan); 
        }
        return result;
    }
    
    /**
     * Evaluates the same line at position wireLength. With the numbers above and wireLength 1000:
     * 100 * (-400)/500 + 80 * 900/500 = 64, which is 104 falling 0.04 per unit of span.
     */
    public static double[] calcRPath(double[] XY, double[] UZ, double[] xyKerf, double[] uzKerf, double zShift, double wingspan, double wireLength){
        double[] result = new double[XY.length];
        for(int i = 0; i < XY.length; i++){
            result[i] = (XY[i] + (0.5 * xyKerf[i])) * ((zShift + wingspan - wireLength)/wingspan) + (UZ[i] + (0.5 * uzKerf[i])) * ((wireLength - zShift)/wingspan); 
        }
        return result;
    }
    
    /**
     * Swaps elements in place from both ends toward the middle, and null returns unchanged. Any
     * other reference to the same array sees the reversal.
     */
    public static void reverseArray(double[] array){
        if (array == null){
            return;
        }

        int i = 0;
        for (int j = array.length - 1; j > i; j--, i++){
            double tmp = array[j];
            array[j] = array[i];
            array[i] = tmp;
        }
    }

    public static double[] centerlineMirror(double[] YZ, double centerline){
        double[] result = new double [YZ.length];
        for(int i = 0; i < YZ.length; i++){
            result[i] = 2 * centerline - YZ[i];
        }
        return result;
    }

    /**
     * Rounds to three decimals, with halves rounded up. Example: 12.34567 becomes 12345.67, rounds
     * to 12346 and returns 12.346. NaN comes back as 0.0, because Math.round returns 0 for NaN.
     */
    public static double roundParam(double value){
        int decimals = 3;
        long factor = (long) Math.pow(10, decimals);
        value = value * factor;
        long tmp = Math.round(value);
        return (double) tmp / factor;
    }


    /**
     * Keeps the first, third, fifth and so on of the numbers read, which is the first value of
     * each pair. Tokens Scanner cannot read as a double are skipped without advancing the count,
     * but every numeric token takes a slot. Scanner parses with the default locale, which main
     * sets to English. A missing file throws FileNotFoundException.
     */
    public static ArrayList inputFilesColumn1(String inputPath) throws IOException {
        inputPath = checkPath(inputPath);
        
	File dataset = new File(inputPath);
        Scanner sc = new Scanner(dataset);
        
        ArrayList<Double> xDat = new ArrayList<Double>();
      
        int count = 1;
        
        while(sc.hasNext()) {
            if(sc.hasNextDouble()) {
                double coordinate = sc.nextDouble();

                if (count%2 == 1) { // first value of each pair belongs to xDat
                    
                    xDat.add(coordinate);
                    count += 1;
                }else if (count%2 == 0) {
                    count +=1;
                }
            }else {
                sc.next();          // eliminates inputs like plain words in between coordinates

            }

        }
        sc.close();
        return xDat;
    }

    
    /**
     * Repeats the inputFilesColumn1 scan but keeps the second value of each pair. With an odd
     * count of numbers, this list comes out one shorter, and interpolateAirfoil rejects the pair.
     */
    public static ArrayList inputFilesColumn2(String inputPath) throws IOException {
        inputPath = checkPath(inputPath);
        
	File dataset = new File(inputPath);
        Scanner sc = new Scanner(dataset);
        
        ArrayList<Double> yDat = new ArrayList<Double>();
        
        int count = 1;
        
        while(sc.hasNext()) {
            if(sc.hasNextDouble()){
                double coordinate = sc.nextDouble();

                if (count%2 == 1) { //first value of each pair belongs to xdat
                    count += 1;
                }else if (count%2 == 0) { // second value of each pair belongs to yDat
                    yDat.add(coordinate);
                    count += 1;
                }
            }else {
                sc.next();     //  eliminates inputs like plain words in between coordinates

            }

        }
        sc.close();
        return yDat;
    }
    
    /**
     * Returns the four axis names as single uppercase letters, in the order left horizontal, left
     * vertical, right horizontal, right vertical. Both numbers are parsed before the PrintWriter
     * opens, so a NumberFormatException leaves an existing settings.txt untouched. Once opened,
     * the file is created or truncated, and the doubles are printed in Double.toString form, for
     * example 1000 as 1000.0.
     */
    public static char[] printSettings(String outputPath, String horizAxisNameLeft, String vertAxisNameLeft, String horizAxisNameRight, String vertAxisNameRight, String varWirelength, String varHorizAxle) throws IOException{
        char[] c = new char[4];
        
        String output = checkPath(outputPath);
        // Writes six lines in this order: four axis letters, wire length and horizontal axle,
        // which the reading side has to match.
        // An empty name throws StringIndexOutOfBoundsException in stringToChar.
        char hANL = stringToChar(horizAxisNameLeft);            // stringToChar changes the input string to one uppercased character
        c[0] = hANL;    
        char vANL = stringToChar(vertAxisNameLeft);
        c[1] = vANL;
        char hANR = stringToChar(horizAxisNameRight);
        c[2] = hANR;
        char vANR = stringToChar(vertAxisNameRight);
        c[3] = vANR;
        
        double wirelength = Double.parseDouble(checkDouble(varWirelength));
        double horizAxle = Double.parseDouble(checkDouble(varHorizAxle));
        
        // outputPath is treated as a directory, with "/settings.txt" appended after checkPath.
        PrintWriter outputWriter = new PrintWriter(output + "/settings.txt");       // all attributes are written into settings.txt file
        
        outputWriter.println(hANL);
        outputWriter.println(vANL);
        outputWriter.println(hANR);
        outputWriter.println(vANR);
        outputWriter.println(wirelength);
        outputWriter.println(horizAxle);
        

        outputWriter.close();
        
        return c;
        }
    
    public static char stringToChar(String s){
        
        char c = s.charAt(0);
        c = Character.toUpperCase(c);
        
        return c; 
    }
    /**
     * Replaces each backslash with a forward slash, so "C:\out\wing" becomes "C:/out/wing"; null
     * throws NullPointerException at toCharArray.
     */
    public static String checkPath(String s){
        
        char[] c = s.toCharArray();
        
        s = "";
        
        for(int i = 0; i < c.length; i++){
            
            if(c[i] == '\\'){
                c[i] = '/';
                
            }
        }
        for(int i = 0; i < c.length; i++){
            s = s + c[i];         
        }
        
        return  s;
     }
    
    public static String checkDouble(String s){         // checkDouble replaces all ',' commas into '.' points in order to parse the string into double working 
        
        // For example, "12,5" becomes "12.5". A value such as "1.000,5" becomes "1.000.5", which
        // Double.parseDouble rejects with NumberFormatException.
        char[] c = s.toCharArray();
        
        s = "";
        
        for(int i = 0; i < c.length; i++){
            
            if(c[i] == ','){
                c[i] = '.';
            }
        }
        for(int i = 0; i < c.length; i++){
            
            s = s + c[i];         
        }
        return  s;
     }
    
    /**
     * Keeps only what precedes the first '.' or ',', truncating rather than rounding: "12.7" gives
     * "12". Input that starts with a mark gives "", which Integer.parseInt rejects.
     */
    public static String checkInt (String s){
         ArrayList <Character> c = new ArrayList<Character>();
         ArrayList <Character> cNew = new ArrayList<Character>();
         char[] ch = s.toCharArray();
         
         s="";
         
         for(int i = 0; i < ch.length; i++){
             c.add(ch[i]);
         }
         for (int i = 0; i < c.size(); i++){
             if(c.get(i).equals('.')||c.get(i).equals(',')){
                   break;
             }
             cNew.add(c.get(i));
         }
         for (int i = 0; i < cNew.size(); i++){
             s = s + cNew.get(i);
         }
         return s;
    }
        
    public static double[][] startAirfoils(String inputPath1, String cP, String dC) throws IOException{     //gets inputs from Form and returns first Matrix
         int cuttingPoints = Integer.parseInt(checkInt(cP));
         double distributionCoefficient = Double.parseDouble(checkDouble(dC));
         // The file is scanned twice, once per column; the two lists line up by position because
         // both scans count numbers the same way.
         ArrayList<Double> xDat = HotWire.inputFilesColumn1(inputPath1);
         ArrayList<Double> yDat = HotWire.inputFilesColumn2(inputPath1);
         double[][] xyDatInter = HotWire.interpolateAirfoil(xDat, yDat, cuttingPoints, distributionCoefficient);
         double[][] temp = new double[2][xyDatInter[0].length];
         for (int i = 0; i < temp[0].length; i++){
             temp[0][i] = xyDatInter[0][i];
             temp[1][i] = xyDatInter[1][i];
         }
         return temp;
     }
    /**
     * Places the root and tip profiles, which must have the same column count because the copy
     * loop reads the tip arrays at every root index. Rows 0 to 3 hold root x, root y, tip u and
     * tip z. In two-wing mode, rows 4 to 7 hold a copy reflected across the centerline.
     */
    public static double[][] startWingConfig(double[][] xyDatInter, double[][] uzDatInter, String hP, String aR, String aT, String r, String t, String xS, String s, String cl, String bT, double[][] layoutBlock, double[][] layoutBlockSide, double[][] layoutWing, double[][] layoutCut, boolean singleWing) throws IOException{
        double[][] temp = new double[9][xyDatInter[0].length];   
        double hingelinePercentage = Double.parseDouble(checkDouble(hP));
        // Converts the percentage to the 0-to-1 scale of the interpolated x values: 25 becomes
        // 0.25.
        double hingeline = hingelinePercentage / 100.0;
        double alphaRoot = (Math.PI / 180.0) * Double.parseDouble(checkDouble(aR)); 
        double alphaTip = (Math.PI / 180.0) * Double.parseDouble(checkDouble(aT));
        double root = Double.parseDouble(checkDouble(r));
        double tip = Double.parseDouble(checkDouble(t));
        double xShift = Double.parseDouble(checkDouble(xS));
        double sweep = Double.parseDouble(checkDouble(s));
        double centerline = Double.parseDouble(checkDouble(cl));
        double baseThickness = Double.parseDouble(checkDouble(bT)); //baseThickness == height of the block that is enclosing the cutwires area
        if (!singleWing){
            double[] x = calcX(xyDatInter, hingeline, alphaRoot, root, xShift);
            double[] y = calcY(xyDatInter, hingeline, alphaRoot, root, centerline, baseThickness);
            double[] u = calcU(uzDatInter, hingeline, alphaTip, tip, xShift, sweep);
            double[] z = calcZ(uzDatInter, hingeline, alphaTip, tip, centerline, baseThickness);
            // x2 and u2 are the same arrays as x and u; only y and z are reflected, so both wings
            // share x positions.
            double[] x2 = x;
            double[] y2 = HotWire.centerlineMirror(y, centerline);
            double[] u2 = u;
            double[] z2 = HotWire.centerlineMirror(z, centerline);
            
            for (int i = 0; i < temp[0].length; i++){
             temp[0][i] = x[i];
             temp[1][i] = y[i];
             temp[2][i] = u[i];
             temp[3][i] = z[i];
             temp[4][i] = x2[i];
             temp[5][i] = y2[i];
             temp[6][i] = u2[i];
             temp[7][i] = z2[i];
                }
            return temp;
        }else if (singleWing){
            double[] x = calcX(xyDatInter, hingeline, alphaRoot, root, xShift);
            // Passing 0 instead of the centerline leaves the profile only baseThickness above
            // zero.
            double[] y = calcY(xyDatInter, hingeline, alphaRoot, root, 0, baseThickness);
            double[] u = calcU(uzDatInter, hingeline, alphaTip, tip, xShift, sweep);
            double[] z = calcZ(uzDatInter, hingeline, alphaTip, tip, 0, baseThickness);
            for (int i = 0; i < temp[0].length; i++){
             temp[0][i] = x[i];
             temp[1][i] = y[i];
             temp[2][i] = u[i];
             temp[3][i] = z[i];
            }
            return temp;
        }
        return temp;
    }
    
    /**
     * Turns placed profiles into wire-end paths in four steps. Central differences give each
     * point's direction, kRoot and kTip set the kerf normals, calcLPath and calcRPath project to
     * positions 0 and wireLength, and the results are rounded to three decimals. In two-wing mode,
     * rows 4 to 7 hold the second pass: reflected across the centerline and reversed, so it starts
     * at the mirror image of the first pass's end.
     */
    public static double[][] startCutPath(double[] x, double[] y, double[] u, double[] z, String kR, String kT, String zS, String ws, String wl, String cl, String vMS, String hMS, double[][] layoutCut, String lEO, String tEO, boolean trimEdges, boolean trimCenterline, double[][] layoutBlockSide, double cuttingSpeed, double safetyHeight, double safetyX, String xSB, String bL, String cSR, boolean singleWing){
        double[][] temp = new double[8][x.length];
        double kRoot = Double.parseDouble(checkDouble(kR));
        double kTip = Double.parseDouble(checkDouble(kT));
        double zShift = Double.parseDouble(checkDouble(zS));
        double wingspan = Double.parseDouble(checkDouble(ws));
        double wireLength = Double.parseDouble(checkDouble(wl));
        double centerline = Double.parseDouble(checkDouble(cl));
        double[] deltaX = calcDeltas(x);
        double[] deltaY = calcDeltas(y);
        double[] deltaU = calcDeltas(u);
        double[] deltaZ = calcDeltas(z);
        double[] kerfX = calcHKerf(deltaX, deltaY, kRoot);
        double[] kerfY = calcVKerf(deltaX, deltaY, kRoot);
        double[] kerfU = calcHKerf(deltaU, deltaZ, kTip);
        double[] kerfZ = calcVKerf(deltaU, deltaZ, kTip);
        // The x/u pair gives the horizontal wire-end positions and the y/z pair the vertical ones,
        // each with its matching kerf rows.
        double[] xCut = calcLPath(x, u, kerfX, kerfU, zShift, wingspan);
        double[] yCut = calcLPath(y, z, kerfY, kerfZ, zShift, wingspan);
        double[] uCut = calcRPath(x, u, kerfX, kerfU, zShift, wingspan, wireLength);
        double[] zCut = calcRPath(y, z, kerfY, kerfZ, zShift, wingspan, wireLength);
        
        for(int i = 0; i < xCut.length; i++){
            xCut[i] = HotWire.roundParam(xCut[i]);
            yCut[i] = HotWire.roundParam(yCut[i]);
            uCut[i] = HotWire.roundParam(uCut[i]);
            zCut[i] = HotWire.roundParam(zCut[i]);
        }
        for (int i = 0; i < temp[0].length; i++){
            temp[0][i] = xCut[i];
            temp[1][i] = yCut[i];
            temp[2][i] = uCut[i];
            temp[3][i] = zCut[i];
        }
        if (!singleWing){
            // xCut2 is the same array as xCut, so reverseArray turns both around. Rows 0 to 3 were
            // copied before this point, which is why that copy must come first.
            double[] xCut2 = xCut;
            reverseArray(xCut2);
            double[] yCut2 = centerlineMirror(yCut, centerline);
            reverseArray(yCut2);
            double[] uCut2 = uCut;
            reverseArray(uCut2);
            double[] zCut2 = centerlineMirror(zCut, centerline);
            reverseArray(zCut2);
            
            // Rounds again after reflecting, because 2 * centerline - v is computed in floating
            // point.
            for (int i = 0; i < xCut.length; i++){
                xCut2[i] = roundParam(xCut2[i]);
                yCut2[i] = roundParam(yCut2[i]);
                uCut2[i] = roundParam(uCut2[i]);
                zCut2[i] = roundParam(zCut2[i]);
            }
            for (int i = 0; i < temp[0].length; i++){
                temp[4][i] = xCut2[i];
                temp[5][i] = yCut2[i];
                temp[6][i] = uCut2[i];
                temp[7][i] = zCut2[i];
            }
            return temp;
            
        }else if (singleWing){
            return temp;
        }
        return temp;
        
    }

    /**
     * Entry x lies 3 units beyond whichever is further out: the block end, or the root trailing
     * edge plus its offset. Example: xShiftBlock 50, blockLength 300, layoutCut[0][3] 320 and
     * offset 10 give max(350, 330) + 3 = 353.
     */
    public static double[] calcParalelEntryPt (double[][] layoutCut, String xSB, String bL, String tEO){
       double[] temp = new double[2];
       double xShiftBlock = Double.parseDouble(checkDouble(xSB));
       double blockLength = Double.parseDouble(checkDouble(bL));
       double trailingEdgeOffset = Double.parseDouble(checkDouble(tEO));
       temp[0] = Math.max((xShiftBlock + blockLength), (layoutCut[0][3] + trailingEdgeOffset)) + 3;
       // Shifting by the gap between the two wire-end trailing-edge points keeps the entry line
       // parallel to the trailing edge; with layoutCut[0][2] = 400 this gives 353 + 80 = 433.
       temp[1] = temp[0] + (layoutCut[0][2] - layoutCut[0][3]);
       return temp;
    }
    /**
     * Closed top-view block outline of five points, the first repeated at the end; row 0 is x and
     * row 1 is span position.
     */
    public static double[][] calcLayoutBlock(String xSB, String bL, String zS, String ws) {
        double xShiftBlock = Double.parseDouble(checkDouble(xSB));
        double blockLength = Double.parseDouble(checkDouble(bL));
        double zShift = Double.parseDouble(checkDouble(zS));
        double wingspan = Double.parseDouble(checkDouble(ws));
        double[][] layoutBlock = {{xShiftBlock,xShiftBlock,xShiftBlock + blockLength,xShiftBlock + blockLength,xShiftBlock},{zShift,zShift + wingspan,zShift + wingspan,zShift,zShift}};
        return layoutBlock;
    }
    
    public static double[][] calcLayoutBlockSide(String xSB, String bL, String fT) {
        double xShiftBlock = Double.parseDouble(checkDouble(xSB));
        double blockLength = Double.parseDouble(checkDouble(bL));
        double foamThickness = Double.parseDouble(checkDouble(fT));
        double[][] layoutBlockSide = {{xShiftBlock,xShiftBlock + blockLength,xShiftBlock + blockLength,xShiftBlock,xShiftBlock},{0,0,foamThickness,foamThickness,0}};
        return layoutBlockSide;
    }
    
    /**
     * Closed wing planform in the same frame. Example: xShift 0, sweep 50, tip 150, root 200,
     * zShift 100 and wingspan 500 give x values 0, 50, 200, 200, 0 at span 100, 600, 600, 100,
     * 100.
     */
    public static double[][] calcLayoutWing(String xS, String s, String t, String r, String zS, String ws) {
        double xShift = Double.parseDouble(checkDouble(xS));
        double sweep = Double.parseDouble(checkDouble(s));
        double tip = Double.parseDouble(checkDouble(t));
        double root = Double.parseDouble(checkDouble(r));
        double zShift = Double.parseDouble(checkDouble(zS));
        double wingspan = Double.parseDouble(checkDouble(ws));
        double[][] layoutWing = {{xShift,xShift + sweep,xShift + sweep + tip,xShift + root,xShift},{zShift,zShift + wingspan,zShift + wingspan,zShift,zShift}};
        return layoutWing;
    }
    
    /**
     * Extends the planform's leading edge (points 0 to 1) and trailing edge (points 3 to 2) to
     * span positions 0 and wireLength, giving a closed five-point outline of where each wire end
     * crosses those edges.
     */
    public static double[][] calcLayoutCut(double[][] layoutWing, String wl) {
        double wireLength = Double.parseDouble(checkDouble(wl));
        // m1 and m2 are the x change per unit span along each edge. In the planform example, m1 =
        // 0.1, so the leading edge meets position 0 at -10 and position 1000 at 90; m2 = 0, so the
        // trailing edge stays at 200.
        double m1 = (layoutWing[0][1] - layoutWing[0][0]) / (layoutWing[1][1] - layoutWing[1][0]);
        double m2 = (layoutWing[0][3] - layoutWing[0][2]) / (layoutWing[1][3] - layoutWing[1][2]);
        double[][] layoutCut = {{layoutWing[0][0] - layoutWing[1][0] * m1,m1 * (wireLength - layoutWing[1][0]) + layoutWing[0][0],m2 * (wireLength - layoutWing[1][3]) + layoutWing[0][3],layoutWing[0][3] - m2 * layoutWing[1][3],layoutWing[0][0] - layoutWing[1][0] * m1},{0,wireLength,wireLength,0,0}};
        return layoutCut;
    }
    
    /**
     * Scales the root feed by the longer of the two wire-end chords relative to the root chord.
     * Example: cSR 5, root 200, root-end chord 210 and tip-end chord 100 give 5 * 210 / 200 =
     * 5.25.
     */
    public static double calcCuttingSpeed(String cSR, double[][] layoutCut, String r){
        double cuttingSpeed;
        double cuttingSpeedRoot = Double.parseDouble(checkDouble(cSR));
        double root = Double.parseDouble(checkDouble(r));
        double rootCutLength = Math.abs(layoutCut[0][3] - layoutCut[0][0]);
        double tipCutLength = Math.abs(layoutCut[0][2] - layoutCut[0][1]);
        if( rootCutLength > tipCutLength){
            cuttingSpeed = HotWire.roundParam((cuttingSpeedRoot * rootCutLength) / root);
        }else{
            cuttingSpeed = HotWire.roundParam((cuttingSpeedRoot * tipCutLength) / root);
        }
        return cuttingSpeed;
    }
    
    public static double calcSafetyHeight(String fT, String oOB){
        double foamThickness = Double.parseDouble(checkDouble(fT));
        double offsetOutsideBlock = Double.parseDouble(checkDouble(oOB));
        double safetyHeight = foamThickness + offsetOutsideBlock;
        return safetyHeight;
    }
    
    public static double calcSafetyX(String xSB, String bL, String oOB){
        double xShiftBlock = Double.parseDouble(checkDouble(xSB));
        double blockLength = Double.parseDouble(checkDouble(bL));
        double offsetOutsideBlock = Double.parseDouble(checkDouble(oOB));
        double safetyX = xShiftBlock + blockLength + offsetOutsideBlock;
        return safetyX;
    }
    
    /**
     * Row 4 is the feed for the move to each point, because writeGcode places the F word on the
     * same line as the target. The wire rises from 0,0 to safetyHeight, crosses to safetyX, drops
     * to the first profile height, then feeds in to the entry points at cuttingSpeedRoot.
     */
    public static double[][] calcEntryStandard (double safetyX, String xSB, String bL, double safetyHeight, double[] yCut, double[] zCut, double cuttingSpeed, String vMS, String hMS, String cSR, String tEO, double[] parallelEntryPts){
        double vMovementSpeed = Double.parseDouble(checkDouble(vMS));
        double hMovementSpeed = Double.parseDouble(checkDouble(hMS));
        double xShiftBlock = Double.parseDouble(checkDouble(xSB));
        double blockLength = Double.parseDouble(checkDouble(bL));
        double cuttingSpeedRoot = Double.parseDouble(checkDouble(cSR)); 
        double[][] entryStandard = {{0, 0, safetyX, safetyX, parallelEntryPts[0]},{0, safetyHeight, safetyHeight, yCut[0], yCut[0]},{0, 0, safetyX, safetyX, parallelEntryPts[1]},{0, safetyHeight, safetyHeight, zCut[0], zCut[0]},{cuttingSpeed, vMovementSpeed, hMovementSpeed, vMovementSpeed, cuttingSpeedRoot}};
        return entryStandard;
    }
    
    /**
     * Trims the block faces before entering. From x 0 at safety height, the wire moves over the
     * leading edge minus its offset and half the root kerf, cuts down to 0, and runs out at height
     * 2 past the block front and back to x 0. It climbs again, repeats the cut at the trailing
     * edge plus offset and half kerf, and runs out past the block end. Finally it drops at safetyX
     * to the first profile height and feeds in. The U/Z rows use the tip-end edges.
     */
    public static double[][] calcEntryTrimEdges (double[][] layoutCut, String lEO, String kR, String tEO, double safetyX, double safetyHeight, double[] yCut, double[] zCut, String vMS, String hMS, String xSB, String bL, String cSR, double[] parallelEntryPts){
        double leadingEdgeOffset = Double.parseDouble(checkDouble(lEO));  
        double kRoot = Double.parseDouble(checkDouble(kR));
        double trailingEdgeOffset = Double.parseDouble(checkDouble(tEO));      
        double vMovementSpeed = Double.parseDouble(checkDouble(vMS));
        double hMovementSpeed = Double.parseDouble(checkDouble(hMS));
        double xShiftBlock = Double.parseDouble(checkDouble(xSB));
        double blockLength = Double.parseDouble(checkDouble(bL));
        double cuttingSpeedRoot = Double.parseDouble(checkDouble(cSR)); 
        double[][] entryTrimEdges = {{0.0,layoutCut[0][0] - leadingEdgeOffset - 0.5 * kRoot,layoutCut[0][0] - leadingEdgeOffset - 0.5 * kRoot,xShiftBlock - 5,0.0,0.0,layoutCut[0][3] + trailingEdgeOffset + 0.5 * kRoot,layoutCut[0][3] + trailingEdgeOffset + 0.5 * kRoot,xShiftBlock + blockLength + 5,safetyX,safetyX,parallelEntryPts[0]},{safetyHeight,safetyHeight,0,2,2,safetyHeight,safetyHeight,0,2,2,yCut[0],yCut[0]},{0.0,layoutCut[0][1] - leadingEdgeOffset - 0.5 * kRoot,layoutCut[0][1] - leadingEdgeOffset - 0.5 * kRoot,xShiftBlock - 5,0.0,0.0,layoutCut[0][2] + trailingEdgeOffset + 0.5 * kRoot,layoutCut[0][2] + trailingEdgeOffset + 0.5 * kRoot,xShiftBlock + blockLength + 5,safetyX,safetyX,parallelEntryPts[1]},{safetyHeight, safetyHeight, 0 , 2 , 2 , safetyHeight, safetyHeight, 0 , 2 , 2 , zCut[0], zCut[0]},{vMovementSpeed, hMovementSpeed, cuttingSpeedRoot, cuttingSpeedRoot, hMovementSpeed, vMovementSpeed, hMovementSpeed, cuttingSpeedRoot, cuttingSpeedRoot, hMovementSpeed, vMovementSpeed, cuttingSpeedRoot}};  
        return entryTrimEdges; 
    }
    
    /**
     * Joins the two passes: the wire moves out from the first pass's last point to safetyX,
     * changes to the second pass's first height, then feeds back in.
     */
    public static double[][] calcTransitionStandard (double safetyX, double[] yCut, double[] yCut2, double[] zCut, double[]zCut2, double cuttingSpeed, String hMS, String xSB, String bL, String vMS, String cSR, double[] parallelEntryPts){
        double hMovementSpeed = Double.parseDouble(checkDouble(hMS));
        double xShiftBlock = Double.parseDouble(checkDouble(xSB));
        double blockLength = Double.parseDouble(checkDouble(bL));
        double vMovementSpeed = Double.parseDouble(checkDouble(vMS));
        double cuttingSpeedRoot = Double.parseDouble(checkDouble(cSR)); 
        double[][] transitionStandard = {{parallelEntryPts[0],safetyX,safetyX,parallelEntryPts[0]},{yCut[yCut.length - 1],yCut[yCut.length - 1],yCut2[0],yCut2[0]},{parallelEntryPts[1],safetyX,safetyX,parallelEntryPts[1]},{zCut[zCut.length - 1],zCut[zCut.length - 1],zCut2[0],zCut2[0]},{cuttingSpeed, hMovementSpeed, vMovementSpeed, cuttingSpeedRoot}};  
        return transitionStandard;      
    }
    
    /**
     * Joins the passes while cutting along the centerline. The wire leaves past the block end,
     * rises to safetyHeight, returns to x 0, drops to the centerline, cuts across to safetyX at
     * cuttingSpeedRoot, then moves to the second pass's first height and feeds in.
     */
    public static double[][] calcTransitionTrimCenterline (double safetyX, double[] yCut, double safetyHeight, String cl, double[] yCut2, double[] zCut, double[]zCut2, double cuttingSpeed, String vMS, String hMS, String xSB, String bL, String cSR, String tEO, double[][] layoutCut, double[] parallelEntryPts){
        double centerline = Double.parseDouble(checkDouble(cl));
        double vMovementSpeed = Double.parseDouble(checkDouble(vMS));
        double hMovementSpeed = Double.parseDouble(checkDouble(hMS));
        double xShiftBlock = Double.parseDouble(checkDouble(xSB));
        double blockLength = Double.parseDouble(checkDouble(bL));
        double cuttingSpeedRoot = Double.parseDouble(checkDouble(cSR)); 
        double trailingEdgeOffset = Double.parseDouble(checkDouble(tEO));
        double[][] transitionTrimCenterline = {{parallelEntryPts[0], xShiftBlock + blockLength, safetyX, safetyX, 0, 0, safetyX, safetyX, parallelEntryPts[0]},{yCut[yCut.length - 1],yCut[yCut.length - 1],yCut[yCut.length - 1],safetyHeight,safetyHeight,centerline,centerline,yCut2[0],yCut2[0]},{parallelEntryPts[1], xShiftBlock + blockLength, safetyX, safetyX, 0, 0, safetyX, safetyX, parallelEntryPts[1]},{zCut[zCut.length - 1],zCut[zCut.length - 1],zCut[zCut.length - 1],safetyHeight,safetyHeight,centerline,centerline,zCut2[0],zCut2[0]},{cuttingSpeedRoot, cuttingSpeedRoot, hMovementSpeed, vMovementSpeed, hMovementSpeed, vMovementSpeed, cuttingSpeedRoot, vMovementSpeed, cuttingSpeedRoot}};  
        return transitionTrimCenterline;      
        
    }

    /**
     * Leaves the last pass through the entry x and the block end, then moves to safetyX, up to
     * safetyHeight, back to x 0 and down to 0. yCut2 and zCut2 are read even in single-wing mode,
     * so they must be non-empty there too.
     */
    public static double[][] calcExit (double safetyX, double[] yCut2, double safetyHeight,double[] zCut2, double cuttingSpeed, String vMS, String hMS, String xSB, String bL, String tEO, double[][] layoutCut, String cSR, double[] parallelEntryPts, double[] yCut, double[] zCut, boolean singleWing){
        double vMovementSpeed = Double.parseDouble(checkDouble(vMS));
        double hMovementSpeed = Double.parseDouble(checkDouble(hMS));
        double xShiftBlock = Double.parseDouble(checkDouble(xSB));
        double blockLength = Double.parseDouble(checkDouble(bL));
        double trailingEdgeOffset = Double.parseDouble(checkDouble(tEO));
        double cuttingSpeedRoot = Double.parseDouble(checkDouble(cSR)); 
        double[][] exit = {{parallelEntryPts[0], xShiftBlock + blockLength, safetyX, safetyX, 0, 0},{yCut2[yCut2.length -1], yCut2[yCut2.length -1], yCut2[yCut2.length -1], safetyHeight, safetyHeight, 0},{parallelEntryPts[1], xShiftBlock + blockLength, safetyX, safetyX, 0, 0},{zCut2[zCut2.length -1], zCut2[zCut2.length -1], zCut2[zCut2.length -1], safetyHeight, safetyHeight, 0},{cuttingSpeedRoot, cuttingSpeed, hMovementSpeed, vMovementSpeed, hMovementSpeed, vMovementSpeed}};  
        // With no second pass, the exit heights start from the first pass's last point.
        if (singleWing){
            double[] tempY = {yCut[yCut.length - 1], yCut[yCut.length -1], yCut[yCut.length -1], safetyHeight, safetyHeight, 0};
            double[] tempZ = {zCut[zCut.length - 1], zCut[zCut.length -1], zCut[zCut.length -1], safetyHeight, safetyHeight, 0};
            exit[1] = tempY;
            exit[3] = tempZ;
        }
        return exit;
    }
    
    /**
     * Concatenates the move blocks in machine order into five parallel lists, one element per G1
     * line. The order is entry, first pass, then in two-wing mode the transition and second pass,
     * and finally the exit. Coordinates end with a space so writeGcode can append the next axis
     * letter; 12.5 becomes "12.5 ".
     */
    public static ArrayList<ArrayList<String>> calcGcodeValues(boolean trimEdges, double[][] entryTrimEdges, double[][] entryStandard, double[] xCut, double[] yCut, double[] uCut, double[] zCut, double cuttingSpeed, boolean trimCenterline, double[][] transitionTrimCenterline, double[][] transitionStandard, double[] xCut2, double[] yCut2, double[] uCut2, double[] zCut2, double[][] exit, boolean singleWing){
        ArrayList<ArrayList<String>> gCodeValues = new ArrayList();
        gCodeValues.add(new ArrayList<String>());
        gCodeValues.add(new ArrayList<String>());
        gCodeValues.add(new ArrayList<String>());
        gCodeValues.add(new ArrayList<String>());
        gCodeValues.add(new ArrayList<String>());
        if(trimEdges){
            for (int i = 0; i < entryTrimEdges[0].length; i++){
                gCodeValues.get(0).add(entryTrimEdges[0][i] + " ");
                gCodeValues.get(1).add(entryTrimEdges[1][i] + " ");
                gCodeValues.get(2).add(entryTrimEdges[2][i] + " ");
                gCodeValues.get(3).add(entryTrimEdges[3][i] + " ");
                gCodeValues.get(4).add(entryTrimEdges[4][i] + "");
            }
        }else{
            for (int i = 0; i < entryStandard[0].length; i++){
                gCodeValues.get(0).add(entryStandard[0][i] + " ");
                gCodeValues.get(1).add(entryStandard[1][i] + " ");
                gCodeValues.get(2).add(entryStandard[2][i] + " ");
                gCodeValues.get(3).add(entryStandard[3][i] + " ");
                gCodeValues.get(4).add(entryStandard[4][i] + " ");
            }
        }
        for (int i = 0; i < xCut.length; i++){
            gCodeValues.get(0).add(xCut[i] + " ");
            gCodeValues.get(1).add(yCut[i] + " ");
            gCodeValues.get(2).add(uCut[i] + " ");
            gCodeValues.get(3).add(zCut[i] + " ");
            gCodeValues.get(4).add(cuttingSpeed + "");
        }
        if (!singleWing){
            if(trimCenterline){
                for (int i = 0; i < transitionTrimCenterline[0].length; i++ ){
                    gCodeValues.get(0).add(transitionTrimCenterline[0][i] + " ");
                    gCodeValues.get(1).add(transitionTrimCenterline[1][i] + " ");
                    gCodeValues.get(2).add(transitionTrimCenterline[2][i] + " ");
                    gCodeValues.get(3).add(transitionTrimCenterline[3][i] + " ");
                    gCodeValues.get(4).add(transitionTrimCenterline[4][i] + "");
                }
            }else{
                for (int i = 0; i < transitionStandard[0].length; i++){
                    gCodeValues.get(0).add(transitionStandard[0][i] + " ");
                    gCodeValues.get(1).add(transitionStandard[1][i] + " ");
                    gCodeValues.get(2).add(transitionStandard[2][i] + " ");
                    gCodeValues.get(3).add(transitionStandard[3][i] + " ");
                    gCodeValues.get(4).add(transitionStandard[4][i] + "");
                }
            }
            for(int i = 0; i < xCut2.length; i++){
                gCodeValues.get(0).add(xCut2[i] + " ");
                gCodeValues.get(1).add(yCut2[i] + " ");
                gCodeValues.get(2).add(uCut2[i] + " ");
                gCodeValues.get(3).add(zCut2[i] + " ");
                gCodeValues.get(4).add(cuttingSpeed + "");
            }
        }
        for (int i = 0; i < exit[0].length; i++){
            gCodeValues.get(0).add(exit[0][i] + " ");
            gCodeValues.get(1).add(exit[1][i] + " ");
            gCodeValues.get(2).add(exit[2][i] + " ");
            gCodeValues.get(3).add(exit[3][i] + " ");
            gCodeValues.get(4).add(exit[4][i] + "");
        }
        return gCodeValues;
    }
    
    /**
     * Parses X and U back (Double.parseDouble trims the trailing space) and shows one dialog at
     * the first point outside 0 to the axis length, then stops. Y and Z are not checked, and no
     * values are changed.
     */
    public static void verifyGcodeLimits(ArrayList<ArrayList<String>> gCodeValues, String hAxis){
        double horizAxisLength = Double.parseDouble(checkDouble(hAxis));
        double x, u;
        for (int i = 0; i < gCodeValues.get(0).size(); i++){
            x = Double.parseDouble(checkDouble(gCodeValues.get(0).get(i)));
            u = Double.parseDouble(checkDouble(gCodeValues.get(2).get(i)));
            if (x > horizAxisLength || x < 0){
                JPanel panel = new JPanel();
                JOptionPane.showMessageDialog(panel, "x values exeed axis limit: ", "Warning", JOptionPane.ERROR_MESSAGE);
                break;
            }else if (u > horizAxisLength|| u < 0){
                JPanel panel = new JPanel();
                JOptionPane.showMessageDialog(panel, "u values exeed axis limit: ", "Warning", JOptionPane.ERROR_MESSAGE);
                break;
            }
         
        }
    }
    
    /**
     * Swaps the wire-end planes: X/Y take the former U/Z values and U/Z take the former X/Y, while
     * the feed is copied unchanged. Each coordinate gains another trailing space.
     */
    public static ArrayList<ArrayList<String>> mirrorGCode(ArrayList<ArrayList<String>> gVal){
        ArrayList<ArrayList<String>> gValMirrored = new ArrayList();
        gValMirrored.add(new ArrayList<String>());
        gValMirrored.add(new ArrayList<String>());
        gValMirrored.add(new ArrayList<String>());
        gValMirrored.add(new ArrayList<String>());
        gValMirrored.add(new ArrayList<String>());
        for (int i = 0; i < gVal.get(0).size(); i++){
            gValMirrored.get(0).add(gVal.get(2).get(i) + " ");
            gValMirrored.get(1).add(gVal.get(3).get(i) + " ");
            gValMirrored.get(2).add(gVal.get(0).get(i) + " ");
            gValMirrored.get(3).add(gVal.get(1).get(i) + " ");
            gValMirrored.get(4).add(gVal.get(4).get(i) + "");
        }
        return gValMirrored;
    }
    
    /**
     * Brackets the moves with the mode line and M3 at the start and M5 at the end, with one G1 per
     * list index; all lists must match list 0 in length. With axis names X, Y, U and Z, a line
     * reads "G1 X12.5 Y3.0 U10.0 Z2.5 F5.25".
     */
    public static ArrayList<String> writeGcode(ArrayList<ArrayList<String>> gVal, String xName, String yName, String uName, String zName){
        ArrayList<String> gCode = new ArrayList<String>();
        gCode.add("\u0047\u0039\u0030");  // G90
        gCode.add("M3");
        for(int i = 0; i < gVal.get(0).size(); i++){
            gCode.add("G1 " + xName + gVal.get(0).get(i) + yName + gVal.get(1).get(i) + uName + gVal.get(2).get(i) + zName + gVal.get(3).get(i) + "F" + gVal.get(4).get(i));
        }
        gCode.add("M5");
        return gCode;
    }
    
    /**
     * outputPath and extension are joined with nothing between them: "C:\cut\wing" plus ".gcode"
     * gives "C:/cut/wing.gcode". Each element is printed with its toString on its own line.
     */
    public static void exportGCode(ArrayList gCode, String outputPath, String extension) throws IOException {  // prints G-Code to output file
                String output = checkPath(outputPath);
                int size = gCode.size();
                PrintWriter outputWriter = new PrintWriter(output + extension);

                for(int i = 0; i < size; i++) {
                    outputWriter.println(gCode.get(i));
                }

                outputWriter.close();

    }

    public static void main(String[] args) throws IOException {
        // Setting the default locale first makes '.' the decimal mark for the Scanner file readers
        // created later.
        Locale.setDefault(Locale.ENGLISH);
            
        HotWireForm form = new HotWireForm();
        form.setVisible(true);
        
        // An interrupt during the 200 ms pause restores the interrupt flag, and startup then
        // continues with loadSettings and iniCharts.
        try {Thread.sleep(200);}
        
        catch (final InterruptedException ex) {Thread.currentThread().interrupt();}
        
        form.loadSettings();
        form.iniCharts();
            
    }

     
}
