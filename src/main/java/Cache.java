import java.util.ArrayList;

/**
 * Holds the state passed between the calculation steps listed below, so each step can read what
 * earlier steps produced. It stores references only: arrays and lists passed in are shared with
 * the caller, and changing their contents later changes what this object returns.
 */
public class Cache 
{

	/* Standard calculator gives us
	 * 
	 * xyDatInter -> root airfoil	 *
	 * uzDatInter -> tip airfoil	 
	 * 
	 *  inputs: filename, airfoil selected, chord root, chord tip
	 *  	    taper, token leading edge, token trailing edge
	 *  
	 *  Trim Edges gives us
	 *  x		root airfoil
	 *  y
	 *  u		tip airfoil
	 *  z
	 *  xCut	root cut overlay
	 *  yCut
	 *  uCut	tip cut overlay
	 *  zCut
	 *  
	 *  inputs: filecode, token leading edge, radius leading edge, 
	 *  		token trailing edge, radius trailing edge
	 *  
	 *  Trim Centerline gives us
	 *  xCut2	root cut
	 *  yCut2
	 *  uCut2	tip cut
	 *  zCut2
	 *  
	 *  inputs: filecode, core thickness tip, core height root,
	 *  		spar thickness, spar position, spar concavity,
	 *  		spar width
	 *  
	 *  Layout Block gives us
	 *  layoutBlock
	 *  layoutBlockSide
	 *  layoutWing	 
	 *  layoutCut
	 *  
	 *  inputs: filecode, material height, material width, spacer height,
	 *  		spacer width, root distance, tip distance, and all other
	 *  		airfoil stuff (see standard calculator)
	 *  
	 *  Cutting Settings gives us
	 *  cuttingSpeed
	 *  safetyHeight
	 *  entryStandard
	 *  
	 *  inputs: filecode, machine number, material height width,
	 *  		spacer height width
	 *  
	 *  Cutting conditions gives us
	 *  transitionStandard
	 *  entryTrimEdges
	 *  transitionTrimCenterline
	 *  exit
	 *  safetyX
	 *  
	 *  inputs: filecode, cut conditions selected
	 *  
	 *  G-codes gives us
	 *  gCodeValues
	 *  
	 *  inputs: filecode, home root, home tip, manual home,
	 *  		root tracking, tip tracking, connections,
	 *  		warnings, and Xshift Yshift
	 *  outputs
	 *  PathRoot, PathTip, PathExport
	 * 
	 */

	// visualization data
	double[][] xyDatInter;			// root airfoil
	double[][] uzDatInter;			// tip airfoil
	/**
	 * Each coordinate array pairs with its neighbour by index (x with y, u with z), so both of a
	 * pair must be the same length; the charts and the aspect calculation read them together.
	 */
	double[] x;						// wing 1
	double[] y;
	double[] u;
	double[] z;
	/**
	 * The second set repeats the first four arrays for a second wing; both sets are drawn together
	 * in the block and cut views.
	 */
	double[] x2;					// wing 2
	double[] y2;
	double[] u2;
	double[] z2;
	double[] xCut;					// wing 1 cut
	double[] yCut;
	double[] uCut;
	double[] zCut;
	double[] xCut2;					// wing 2 cut
	double[] yCut2;
	double[] uCut2;
	double[] zCut2;
	
	// save state
	boolean trimEdges = false;
	/**
	 * Both flags start false, so a cache built with the empty constructor reports no trimming
	 * until a step sets them.
	 */
	boolean trimCenterline = false;
	/**
	 * Layout arrays hold a point list as rows: row 0 and row 1 give the two coordinates of each
	 * point, and the layout chart plots row 1 across and row 0 up.
	 */
	double[][] layoutBlock;
	double[][] layoutBlockSide;
	double[][] layoutWing;
	double[][] layoutCut;
	/**
	 * With the empty constructor these numbers stay 0.0 until set, which cannot be told apart from
	 * a real zero.
	 */
	double cuttingSpeed;				// speed data
	double safetyHeight;
	double safetyX;
	/**
	 * Move paths use four rows: root x and y in rows 0 and 1, tip u and z in rows 2 and 3, as the
	 * cut chart reads them.
	 */
	double[][] entryStandard;			// move inputs
	double[][] entryTrimEdges;
	double[][] transitionStandard;
	double[][] transitionTrimCenterline;
	double[][] exit;
	
	// export - nothing
	ArrayList<ArrayList<String>> gCodeValues; // actual values 
	
	// information used for cut routing
	char hANL;
	/**
	 * With the empty constructor these hold the char value 0 until set.
	 */
	char vANL;
	char hANR;
	char vANR;
	
	// csv paths
	String pathRoot;
	String pathExport;
	String pathTip;
	
	/**
	 * Leaves every array, list and path null, so callers must set whatever they later read.
	 */
	public Cache() {}
	
	/**
	 * Arguments are positional: pathTip comes before pathExport here although the fields list them
	 * the other way round, and the list argument is stored as gCodeValues.
	 */
	public Cache(double[][] datInterXY, double[][] datInterUZ,
			double[] x, double[] y, double[] u, double[] z, double[] x2, double[] y2, double[] u2, double[] z2,
			double[] xCut, double[] yCut, double[] uCut, double[] zCut, double[] xCut2, double[] yCut2, double[] uCut2, double[] zCut2,
			boolean trimEdges, boolean trimCenterline, double[][] layoutBlock, double[][] layoutBlockSide, double[][] layoutWing, double[][] layoutCut,
			double cuttingSpeed, double safetyHeight, double safetyX,
			double[][] entryStandard, double[][] entryTrimEdges, double[][] transitionStandard,
				double[][] transitionTrimCenterline, double[][] exit, 
			ArrayList<ArrayList<String>> gCode,
			char hANL, char vANL, char hANR, char vANR,
			String pathRoot, String pathTip, String pathExport)
	{
		xyDatInter = datInterXY;
		uzDatInter = datInterUZ;
		this.x = x;
		this.y = y;
		this.u = u;
		this.z = z;
		this.x2 = x2;
		this.y2 = y2;
		this.u2 = u2;
		this.z2 = z2;
		this.xCut = xCut;
		this.yCut = yCut;
		this.uCut = uCut;
		this.zCut = zCut;
		this.xCut2 = xCut2;
		this.yCut2 = yCut2;
		this.uCut2 = uCut2;
		this.zCut2 = zCut2;
		this.trimEdges = trimEdges;
		this.trimCenterline = trimCenterline;
		this.layoutBlock = layoutBlock;
		this.layoutBlockSide = layoutBlockSide;
		this.layoutWing = layoutWing;
		this.layoutCut = layoutCut;
		this.cuttingSpeed = cuttingSpeed;
		this.safetyHeight = safetyHeight;
		this.safetyX = safetyX;
		this.entryStandard = entryStandard;
		this.entryTrimEdges = entryTrimEdges;
		this.transitionStandard = transitionStandard;
		this.transitionTrimCenterline = transitionTrimCenterline;
		this.exit = exit;
		this.gCodeValues = gCode;
		this.hANL = hANL;
		this.vANL = vANL;
		this.hANR = hANR;
		this.vANR = vANR;
		this.pathRoot = pathRoot;
		this.pathTip = pathTip;
		this.pathExport = pathExport;
	}
	
	/**
	 * Setters and getters hand over the stored reference without copying, so a returned array can
	 * be edited in place.
	 */
	public void setxyDatInter(double[][] datInterXY) {this.xyDatInter = datInterXY;}
	public double[][] getxyDatInter() {return this.xyDatInter;}
	public void setuzDatInter(double[][] datInterUZ) {this.uzDatInter = datInterUZ;}
	public double[][] getuzDatInter() {return this.uzDatInter;}
	
	public void setX(double[] x) {this.x = x;}
	public double[] getX() {return this.x;}
	public void setY(double[] y) {this.y = y;}
	public double[] getY() {return this.y;}
	public void setU(double[] u) {this.u = u;}
	public double[] getU() {return this.u;}
	public void setZ(double[] z) {this.z = z;}
	public double[] getZ() {return this.z;}
	
	public void setX2(double[] x2) {this.x2 = x2;}
	public double[] getX2() {return this.x2;}
	public void setY2(double[] y2) {this.y2 = y2;}
	public double[] getY2() {return this.y2;}
	public void setU2(double[] u2) {this.u2 = u2;}
	public double[] getU2() {return this.u2;}
	public void setZ2(double[] z2) {this.z2 = z2;}
	public double[] getZ2() {return this.z2;}
	
	public void setXCut(double[] xCut) {this.xCut = xCut;}
	public double[] getXCut() {return this.xCut;}
	public void setYCut(double[] yCut) {this.yCut = yCut;}
	public double[] getYCut() {return this.yCut;}
	public void setUCut(double[] uCut) {this.uCut = uCut;}
	public double[] getUCut() {return this.uCut;}
	public void setZCut(double[] zCut) {this.zCut = zCut;}
	public double[] getZCut() {return this.zCut;}
	
	public void setXCut2(double[] xCut2) {this.xCut2 = xCut2;}
	public double[] getXCut2() {return this.xCut2;}
	public void setYCut2(double[] yCut2) {this.yCut2 = yCut2;}
	public double[] getYCut2() {return this.yCut2;}
	public void setUCut2(double[] uCut2) {this.uCut2 = uCut2;}
	public double[] getUCut2() {return this.uCut2;}
	public void setZCut2(double[] zCut2) {this.zCut2 = zCut2;}
	public double[] getZCut2() {return this.zCut2;}
	
	public void setTrimEdges(boolean trimEdges) {this.trimEdges = trimEdges;}
	public boolean getTrimEdges() {return this.trimEdges;}
	public void setTrimCenterline(boolean trimCenterline) {this.trimCenterline = trimCenterline;}
	public boolean getTrimCenterline() {return this.trimCenterline;}
	
	public void setLayoutBlock(double[][] layoutBlock) {this.layoutBlock = layoutBlock;}
	public double[][] getLayoutBlock() {return this.layoutBlock;}
	public void setLayoutBlockSide(double[][] layoutBlockSide) {this.layoutBlockSide = layoutBlockSide;}
	public double[][] getLayoutBlockSide() {return this.layoutBlockSide;}
	public void setLayoutWing(double[][] layoutWing) {this.layoutWing = layoutWing;}
	public double[][] getLayoutWing() {return this.layoutWing;}
	public void setLayoutCut(double[][] layoutCut) {this.layoutCut = layoutCut;}
	public double[][] getLayoutCut() {return this.layoutCut;}
	
	public void setCuttingSpeed(double cuttingSpeed) {this.cuttingSpeed = cuttingSpeed;}
	public double getCuttingSpeed() {return this.cuttingSpeed;}
	public void setSafetyHeight(double safetyHeight) {this.safetyHeight = safetyHeight;}
	public double getSafetyHeight() {return this.safetyHeight;}
	public void setSafetyX(double safetyX) {this.safetyX = safetyX;}
	public double getSafetyX() {return this.safetyX;}
	
	public void setEntryStandard(double[][] entryStandard) {this.entryStandard = entryStandard;}
	public double[][] getEntryStandard() {return this.entryStandard;}
	public void setEntryTrimEdges(double[][] entryTrimEdges) {this.entryTrimEdges = entryTrimEdges;}
	public double[][] getEntryTrimEdges() {return this.entryTrimEdges;} 
	public void setTransitionStandard(double[][] transitionStandard) {this.transitionStandard = transitionStandard;}
	public double[][] getTransitionStandard() {return this.transitionStandard;}
	public void setTransitionTrimCenterline(double[][] transitionTrimCenterline) {this.transitionTrimCenterline = transitionTrimCenterline;}
	public double[][] getTransitionTrimCenterline() {return this.transitionTrimCenterline;}
	public void setExit(double[][] exit) {this.exit = exit;}
	public double[][] getExit() {return this.exit;}
	
	public void setGCodeValues(ArrayList<ArrayList<String>> gCode) {this.gCodeValues = gCode;}
	public ArrayList<ArrayList<String>> getGCodeValues() {return this.gCodeValues;}
	
	public void setHANL(char hANL) {this.hANL = hANL;}
	public char getHANL() {return this.hANL;}
	public void setVANL(char vANL) {this.vANL = vANL;}
	public char getVANL() {return this.vANL;}
	public void setHANR(char hANR) {this.hANR = hANR;}
	public char getHANR() {return this.hANR;}
	public void setVANR(char vANR) {this.vANR = vANR;}
	public char getVANR() {return this.vANR;}
	
	public void setPathRoot(String PathRoot) {this.pathRoot = PathRoot;}
	public String getPathRoot() {return this.pathRoot;}
	public void setPathTip(String PathTip) {this.pathTip = PathTip;}
	public String getPathTip() {return this.pathTip;}
	public void setPathExport(String PathExport) {this.pathExport = PathExport;}
	public String getPathExport() {return this.pathExport;}
	
}
