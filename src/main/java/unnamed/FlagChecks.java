/*
 * Static yes/no predicates over an int of flag bits and a second int, mask. Small tests each ask
 * whether flags shares any bit with one hex constant. Composite and group checks combine those
 * tests with the wider multi-bit masks written inline. Mask is read only through its low bits
 * 0x37: in hasFlag800K/N, checkCompositeD and its copies, and the isAccessible family. No state is
 * kept, so calls may come in any order. Many methods share a body with another, and the
 * non-short-circuit & and | only evaluate more pure calls.
 */
package unnamed;
public class FlagChecks {
	/**
	 * Returns true when flags has 0x10000, isSpecialPair holds, or checkCompositeC holds; failing
	 * that, when mask&0x37 is zero and checkCompositeD holds. Example: flags 0x2800 gives true
	 * with mask 1 (through checkCompositeC) and also with mask 0 (through checkCompositeD's 0xb000
	 * test).
	 */
	static final boolean isAccessible(final int flags,final int mask) {
		if(((flags&0x10000)!=0) | isSpecialPair(flags,mask)
		|| checkCompositeC(flags,mask))
			return true;
		
		else if((mask&0x37)==0 && checkCompositeD(flags,mask)) {
			return true;
		}
		return false;
		
	}
	/**
	 * This shape recurs through the class: true as soon as flags and the constant share any bit,
	 * so 0x21 is met by 0x1 or 0x20 alone.
	 */
	static final boolean hasFlag21(final int flags, final int mask){
		if(!((flags&0x21)==0)){
			return true;
		}
		return false;
	}
	static final boolean hasFlag22(final int flags, final int mask){
		if(!((flags&0x22)==0)){
			return true;
		}
		return false;
	}
	static final boolean hasFlag34(final int flags, final int mask){
		if(!((flags&0x34)==0)){
			return true;
		}
		return false;
	}
	static final boolean hasFlag800(final int flags, final int mask){
		if(!((flags&0x800)==0)){
			return true;
		}
		return false;
	}
	/**
	 * True when both 0x200 and 0x20 are set, or when 0x10 or 0x8 is set. Example: 0x220 gives
	 * true, 0x200 alone gives false, and 0x8 gives true.
	 */
	static final boolean isSpecialPair(final int flags, final int mask) {
		return (((flags&0x220)) == 0x220) | !(((flags&0x18)) == 0x0);
	}
	
	
	
	/**
	 * Needs 0x800 in flags and nonzero mask&0x37 (via hasFlag800N), plus any of 0x2000,
	 * isSpecialPair or 0x10000. Example: flags 0x2800 with mask 0x4 gives true; with mask 0x40 it
	 * gives false.
	 */
	static final boolean checkCompositeA(final int flags,final int mask) {
		return (((flags&0x2000)!=0) | isSpecialPair(flags, mask) | hasFlag10000(flags, mask)) & hasFlag800N(flags, mask);
		
	}
	/**
	 * Same result as checkCompositeA for every input.
	 */
	static final boolean checkCompositeB(final int flags,final int mask) {
		return (((flags&0x2000)!=0) | isSpecialPair(flags, mask) | hasFlag10000(flags, mask)) & hasFlag800N(flags, mask);
		
	}
	static final boolean hasFlag800B(final int flags, final int mask){
		if(!((flags&0x800)==0)){
			return true;
		}
		return false;
	}
	static final boolean hasFlag10(final int flags, final int mask){
		if(!((flags&0x10)==0)){
			return true;
		}
		return false;
	}
	static final boolean hasFlag8000(final int flags, final int mask){
		if(!((flags&0x8000)==0)){
			return true;
		}
		return false;
	}
	
	
	
	
	/**
	 * True if flags has any bit of 0x70000 or 0x22, or if checkCompositeG holds.
	 */
	static final boolean checkGroupA(final int flags,final int mask) {

		if((flags&0x70000)==0 &
		!(hasFlag22(flags, mask) | checkCompositeG(flags,mask))){
			return false;
		}
		else
			return true;
	}

	static final boolean hasFlag10000(final int flags, final int mask){
		if(!((flags&0x10000)==0)){
			return true;
		}
		return false;
	}

	

	/**
	 * True if flags has any bit of 0x40000 or 0x100100, or if checkCompositeD holds.
	 */
	static final boolean checkGroupB(final int flags,final int mask) {

		if((flags&0x40000)==0 &
		!(hasFlag100100(flags, mask) | checkCompositeD(flags,mask))){
			return false;
		}
		else
			return true;
	}

	static final boolean hasFlag180(final int flags, final int mask){
		if(!((flags&0x180)==0)){
			return true;
		}
		return false;
	}
	static final boolean hasFlag10000B(final int flags, final int mask){
		if(!((flags&0x10000)==0)){
			return true;
		}
		return false;
	}
	
	
	
	static final boolean hasFlag800C(final int flags, final int mask){
		if(!((flags&0x800)==0)){
			return true;
		}
		return false;
	}
	static final boolean hasFlag800D(final int flags, final int mask){
		if(!((flags&0x800)==0)){
			return true;
		}
		return false;
	}
	
	
	/**
	 * The constant spans two separate bits, 0x100000 and 0x100; either one is enough.
	 */
	static final boolean hasFlag100100(final int flags, final int mask){
		if(!((flags&0x100100)==0)){
			return true;
		}
		return false;
	}
	
	

	
	/**
	 * Same result as checkCompositeA for every input.
	 */
	static final boolean checkCompositeC(final int flags,final int mask) {
		return (((flags&0x2000)!=0) | isSpecialPair(flags, mask) | hasFlag10000(flags, mask)) & hasFlag800N(flags, mask);
		
	}
	/**
	 * Example: flags 0x810 with mask 0 passes the 0x800 gate and misses the three multi-bit tests.
	 * It then returns true because mask&0x37 is zero and 0x10 makes isSpecialPair true. With mask
	 * 1 the same flags give false.
	 */
	static final boolean checkCompositeD(final int flags,final int mask) {

		// Without 0x800 the answer is false whatever else is set.
		if(!hasFlag800F(flags, mask)){
			return false;
		}
		// 0xb000 covers 0x8000, 0x2000 and 0x1000; any one of these, or any bit from 0x84080 or
		// 0x100100, decides true with no regard to mask.
		if((flags&0xb000)!=0 | hasFlag84080C(flags, mask)
		| hasFlag100100(flags, mask))
		{
			return true;
		}
		else if((mask&0x37)==0 &
		(isSpecialPair(flags, mask) | hasFlag10000(flags, mask)))
		{
			return true;
		}
		return false;
	}
	
	
	
	static final boolean hasFlag800E(final int flags, final int mask){
		if(!((flags&0x800)==0)){
			return true;
		}
		return false;
	}
	
	
	/**
	 * True only when flags has both 0x10 and 0x800.
	 */
	static final boolean checkPairA(final int flags,final int mask) {
		
		return hasFlag10(flags, mask) & hasFlag800D(flags, mask);
	}
	

	static final boolean hasFlag8000B(final int flags, final int mask){
		if(!((flags&0x8000)==0)){
			return true;
		}
		return false;
	}
	static final boolean hasFlag800F(final int flags, final int mask){
		if(!((flags&0x800)==0)){
			return true;
		}
		return false;
	}
	
	
	static final boolean hasFlag180B(final int flags, final int mask){
		if(!((flags&0x180)==0)){
			return true;
		}
		return false;
	}
	
	/**
	 * Gives the same answer as isAccessible, restated as nested ifs: the else arm covers 0x10000,
	 * isSpecialPair and checkCompositeC.
	 */
	static final boolean checkGroupC(final int flags,final int mask) {

		if(((flags&0x10000)==0) &
		!(isSpecialPair(flags, mask) | checkCompositeC(flags,mask))){
			// Reached only when the first test failed; the mask&0x37 == 0 condition is evaluated
			// before checkCompositeD is called.
			if(!((mask&0x37)!=0) 
			&&
			checkCompositeD(flags,mask)){
				return true;
			}
		}
		else
			return true;
		
		return false;
	}

	static final boolean hasFlag10B(final int flags, final int mask){
		if(!((flags&0x10)==0)){
			return true;
		}
		return false;
	}

	
	
	static final boolean checkGroupD(final int flags,final int mask) {

		if((flags&0x40000)==0 &
		!(hasFlag100100(flags, mask) | checkCompositeD(flags,mask))){
			return false;
		}
		else
			return true;
	}

	/**
	 * Always returns false: isNever3 is false and checkPairG is false, so both negations are true
	 * and the first branch is taken.
	 */
	static final boolean checkGroupE(final int flags,final int mask) {

		if(!isNever3(flags, mask) & !checkPairG(flags,mask)){
			return false;
		}
		else
			return true;
	}
	
	
	/**
	 * Always false, because isNever3 returns false and & with false stays false.
	 */
	static final boolean checkPairB(final int flags,final int mask) {
		
		return isNever3(flags, mask) & hasFlag800C(flags, mask);
	}
	static final boolean hasFlag20(final int flags, final int mask){
		if(!((flags&0x20)==0)){
			return true;
		}
		return false;
	}

	static final boolean hasFlag400(final int flags, final int mask){
		if(!((flags&0x400)==0)){
			return true;
		}
		return false;
	}
	
	
	/**
	 * True if flags has any bit of 0x60000 or 0x10, or if checkCompositeD or checkPairA holds.
	 */
	static final boolean checkGroupF(final int flags,final int mask) {

		if((flags&0x60000)==0 &
		!(hasFlag10(flags, mask) | checkCompositeD(flags,mask) | checkPairA(flags, mask))){
			return false;
		}
		else
			return true;
	}
	/**
	 * True if flags has 0x800 or 0x8000, or if checkCompositeD holds.
	 */
	static final boolean checkGroupG(final int flags,final int mask) {

		if((flags&0x800)==0 &
		!(hasFlag8000(flags, mask) | checkCompositeD(flags,mask))){
			return false;
		}
		else
			return true;
	}

	
	
	/**
	 * True if flags has any bit of 0x70000 or 0x34, or if checkCompositeG holds.
	 */
	static final boolean checkGroupH(final int flags,final int mask) {

		if((flags&0x70000)==0 &
		!(hasFlag34(flags, mask) | checkCompositeG(flags,mask))){
			return false;
		}
		else
			return true;
	}
	
	
	
	static final boolean hasFlag22B(final int flags, final int mask){
		if(!((flags&0x22)==0)){
			return true;
		}
		return false;
	}
	static final boolean hasFlag22C(final int flags, final int mask){
		if(!((flags&0x22)==0)){
			return true;
		}
		return false;
	}
	

	static final boolean hasFlag22D(final int flags, final int mask){
		if(!((flags&0x22)==0)){
			return true;
		}
		return false;
	}
	static final boolean hasFlag34B(final int flags, final int mask){
		if(!((flags&0x34)==0)){
			return true;
		}
		return false;
	}
	
	
	
	static final boolean hasFlag34C(final int flags, final int mask){
		if(!((flags&0x34)==0)){
			return true;
		}
		return false;
	}
	static final boolean hasFlag34D(final int flags, final int mask){
		if(!((flags&0x34)==0)){
			return true;
		}
		return false;
	}
	

	/**
	 * Same test as isSpecialPair.
	 */
	static final boolean isSpecialPairB(final int flags, final int mask) {
		return (((flags&0x220)) == 0x220) | !(((flags&0x18)) == 0x0);
	}
	
	
	static final boolean isSpecialPairC(final int flags, final int mask) {
		return (((flags&0x220)) == 0x220) | !(((flags&0x18)) == 0x0);
	}
	static final boolean hasFlag84080(final int flags, final int mask){
		if(!((flags&0x84080)==0)){
			return true;
		}
		return false;
	}
	static final boolean hasFlag84080B(final int flags, final int mask){
		if(!((flags&0x84080)==0)){
			return true;
		}
		return false;
	}

	/* Not meant to be instantiated. */
	FlagChecks() throws Throwable {
		// Every attempt to construct the class, reflective ones included, ends in this Error, so
		// only the static methods are usable.
		throw new Error();
	}
	
	/**
	 * Constant predicate; the arguments do not affect it.
	 */
	static final boolean isNever(final int flags, final int mask) {
		/* Always false. */
		return false;
	}
	/**
	 * True if flags has any bit of 0x84080 or checkCompositeD holds.
	 */
	static final boolean checkGroupI(final int flags,final int mask) {

		if(!hasFlag84080C(flags,mask) &
		!checkCompositeD(flags, mask)){
			return false;
		}
		else
			return true;
	}

	static final boolean checkPairC(final int flags,final int mask) {
		
		return hasFlag10(flags, mask) & hasFlag800D(flags, mask);
	}
	static final boolean hasFlag180C(final int flags, final int mask){
		if(!((flags&0x180)==0)){
			return true;
		}
		return false;
	}
	static final boolean hasFlag8000C(final int flags, final int mask){
		if(!((flags&0x8000)==0)){
			return true;
		}
		return false;
	}
	
	
	/**
	 * 0xc580 is the union of 0x8000, 0x4000, 0x400, 0x100 and 0x80; any one of these makes it
	 * true.
	 */
	static final boolean hasFlagC580(final int flags, final int mask){
		if(!((flags&0xc580)==0)){
			return true;
		}
		return false;
	}
	
	static final boolean hasFlag10000C(final int flags, final int mask){
		if(!((flags&0x10000)==0)){
			return true;
		}
		return false;
	}
	
	
	static final boolean hasFlag800G(final int flags, final int mask){
		if(!((flags&0x800)==0)){
			return true;
		}
		return false;
	}
	static final boolean hasFlag800H(final int flags, final int mask){
		if(!((flags&0x800)==0)){
			return true;
		}
		return false;
	}
	

	static final boolean hasFlag800I(final int flags, final int mask){
		if(!((flags&0x800)==0)){
			return true;
		}
		return false;
	}
	static final boolean hasFlag800J(final int flags, final int mask){
		if(!((flags&0x800)==0)){
			return true;
		}
		return false;
	}

	/**
	 * Unlike the plain 0x800 tests, this one also demands that mask share a bit with 0x37.
	 */
	static final boolean hasFlag800K(final int flags, final int mask){
		if(!((flags&0x800)==0) && !((mask&0x37)==0)){
			return true;
		}
		return false;
	}

	/**
	 * True if flags has any bit of 0x70000 or 0x21, or if checkCompositeG holds.
	 */
	static final boolean checkGroupJ(final int flags,final int mask) {

		if((flags&0x70000)==0 &
		!(hasFlag21(flags, mask) | checkCompositeG(flags,mask))){
			return false;
		}
		else
			return true;
	}

	static final boolean hasFlag800L(final int flags, final int mask){
		if(!((flags&0x800)==0)){
			return true;
		}
		return false;
	}
	static final boolean hasFlag800M(final int flags, final int mask){
		if(!((flags&0x800)==0)){
			return true;
		}
		return false;
	}

	/**
	 * The mask-sensitive gate used by the checkComposite A, B, C and F bodies; the same test as
	 * hasFlag800K.
	 */
	static final boolean hasFlag800N(final int flags, final int mask){
		if(!((flags&0x800)==0) && !((mask&0x37)==0)){
			return true;
		}
		return false;
	}

	
	static final boolean hasFlag800O(final int flags, final int mask){
		if(!((flags&0x800)==0)){
			return true;
		}
		return false;
	}
	/**
	 * 0x37 is the union of 0x21, 0x22 and 0x34, which is the set checkCompositeE and
	 * checkCompositeG test piece by piece.
	 */
	static final boolean hasFlag37(final int flags, final int mask){
		if(!((flags&0x37)==0)){
			return true;
		}
		return false;
	}
	static final boolean hasFlag800P(final int flags, final int mask){
		if(!((flags&0x800)==0)){
			return true;
		}
		return false;
	}

	/**
	 * Same result as checkCompositeG.
	 */
	static final boolean checkCompositeE(final int flags,final int mask) {
		return (hasFlag21(flags, mask) | hasFlag22(flags, mask) | hasFlag34(flags, mask)) & hasFlag800(flags, mask);        
		
	}
	static final boolean isNever2(final int flags, final int mask) {
		/* Always false. */
		return false;
	}

	/**
	 * Same test as checkGroupG.
	 */
	static final boolean checkGroupK(final int flags,final int mask) {

		if((flags&0x800)==0 &
		!(hasFlag8000(flags, mask) | checkCompositeD(flags,mask))){
			return false;
		}
		else
			return true;
	}
	/**
	 * Same result as checkCompositeA.
	 */
	static final boolean checkCompositeF(final int flags,final int mask) {
		return (((flags&0x2000)!=0) | isSpecialPair(flags, mask) | hasFlag10000(flags, mask)) & hasFlag800N(flags, mask);
		
	}
	static final boolean hasFlag21B(final int flags, final int mask){
		if(!((flags&0x21)==0)){
			return true;
		}
		return false;
	}
	static final boolean checkGroupL(final int flags,final int mask) {

		if((flags&0x60000)==0 &
		!(hasFlag10(flags, mask) | checkCompositeD(flags,mask) | checkPairA(flags, mask))){
			return false;
		}
		else
			return true;
	}

	/**
	 * Same body, and so the same results, as checkCompositeD.
	 */
	static final boolean checkGroupM(final int flags,final int mask) {

		if(!hasFlag800F(flags, mask)){
			return false;
		}
		if((flags&0xb000)!=0 | hasFlag84080C(flags, mask)
		| hasFlag100100(flags, mask))
		{
			return true;
		}
		else if((mask&0x37)==0 &
		(isSpecialPair(flags, mask) | hasFlag10000(flags, mask)))
		{
			return true;
		}
		return false;
	}

	/**
	 * Always false for the same reason as checkPairB.
	 */
	static final boolean checkPairD(final int flags,final int mask) {
		
		return isNever3(flags, mask) & hasFlag800C(flags, mask);
		
	}
	static final boolean hasFlag84080C(final int flags, final int mask){
		if(!((flags&0x84080)==0)){
			return true;
		}
		return false;
	}
	static final boolean checkPairE(final int flags,final int mask) {
		
		return hasFlag10(flags, mask) & hasFlag800D(flags, mask);
	}
	
	static final boolean hasFlag180D(final int flags, final int mask){
		if(!((flags&0x180)==0)){
			return true;
		}
		return false;
	}
	static final boolean checkPairF(final int flags,final int mask) {
		
		return hasFlag10(flags, mask) & hasFlag800D(flags, mask);
	}

	/**
	 * Same test as checkGroupJ.
	 */
	static final boolean checkGroupN(final int flags,final int mask) {

		if((flags&0x70000)==0 &
		!(hasFlag21(flags, mask) | checkCompositeG(flags,mask))){
			return false;
		}
		else
			return true;
	}

	/**
	 * Same test as checkGroupI.
	 */
	static final boolean checkGroupO(final int flags,final int mask) {

		if(!hasFlag84080C(flags,mask) &
		!checkCompositeD(flags, mask)){
			return false;
		}
		else
			return true;
	}



	/**
	 * Same test as checkGroupA.
	 */
	static final boolean checkGroupP(final int flags,final int mask) {

		if((flags&0x70000)==0 &
		!(hasFlag22(flags, mask) | checkCompositeG(flags,mask))){
			return false;
		}
		else
			return true;
	}

	/**
	 * Same test as checkGroupA.
	 */
	static final boolean checkGroupQ(final int flags,final int mask) {

		if((flags&0x70000)==0 &
		!(hasFlag22(flags, mask) | checkCompositeG(flags,mask))){
			return false;
		}
		else
			return true;
	}

	/**
	 * Same test as checkGroupH.
	 */
	static final boolean checkGroupR(final int flags,final int mask) {

		if((flags&0x70000)==0 &
		!(hasFlag34(flags, mask) | checkCompositeG(flags,mask))){
			return false;
		}
		else
			return true;
	}
	/**
	 * Same test as checkGroupH.
	 */
	static final boolean checkGroupS(final int flags,final int mask) {

		if((flags&0x70000)==0 &
		!(hasFlag34(flags, mask) | checkCompositeG(flags,mask))){
			return false;
		}
		else
			return true;
	}
	/**
	 * Same test as checkGroupH.
	 */
	static final boolean checkGroupT(final int flags,final int mask) {

		if((flags&0x70000)==0 &
		!(hasFlag34(flags, mask) | checkCompositeG(flags,mask))){
			return false;
		}
		else
			return true;
	}

	/**
	 * Same body as checkCompositeD.
	 */
	static final boolean checkGroupU(final int flags,final int mask) {

		if(!hasFlag800F(flags, mask)){
			return false;
		}
		if((flags&0xb000)!=0 | hasFlag84080C(flags, mask)
		| hasFlag100100(flags, mask))
		{
			return true;
		}
		else if((mask&0x37)==0 &
		(isSpecialPair(flags, mask) | hasFlag10000(flags, mask)))
		{
			return true;
		}
		return false;
	}
	
	
	/**
	 * Same answer as isAccessible, by the same route as checkGroupC.
	 */
	static final boolean checkGroupV(final int flags,final int mask) {

		if(((flags&0x10000)==0) &
		!(isSpecialPair(flags, mask) | checkCompositeC(flags,mask))){
			if(!((mask&0x37)!=0) 
			&&
			checkCompositeD(flags,mask)){
				return true;
			}
		}
		else
			return true;
		
		return false;
	}
	
	

	/**
	 * Same test as checkGroupJ.
	 */
	static final boolean checkGroupW(final int flags,final int mask) {

		if((flags&0x70000)==0 &
		!(hasFlag21(flags, mask) | checkCompositeG(flags,mask))){
			return false;
		}
		else
			return true;
	}
	
	
	/**
	 * Always false because isNever3 is false; checkGroupE and checkGroupZ depend on this.
	 */
	static final boolean checkPairG(final int flags,final int mask) {
		
		return isNever3(flags, mask) & hasFlag800C(flags, mask);
		
	}

	
	
	/**
	 * Same test as checkGroupI.
	 */
	static final boolean checkGroupX(final int flags,final int mask) {

		if(!hasFlag84080C(flags,mask) &
		!checkCompositeD(flags, mask)){
			return false;
		}
		else
			return true;
	}
	static final boolean hasFlag20B(final int flags, final int mask){
		if(!((flags&0x20)==0)){
			return true;
		}
		return false;
	}



	
	

	/**
	 * Same test as checkGroupB.
	 */
	static final boolean checkGroupY(final int flags,final int mask) {

		if((flags&0x40000)==0 &
		!(hasFlag100100(flags, mask) | checkCompositeD(flags,mask))){
			return false;
		}
		else
			return true;
	}
	
	


	/**
	 * Always false, traced as for checkGroupE.
	 */
	static final boolean checkGroupZ(final int flags,final int mask) {

		if(!isNever3(flags, mask) & !checkPairG(flags,mask)){
			return false;
		}
		else
			return true;
	}


	
	static final boolean hasFlag180E(final int flags, final int mask){
		if(!((flags&0x180)==0)){
			return true;
		}
		return false;
	}
	static final boolean hasFlag180F(final int flags, final int mask){
		if(!((flags&0x180)==0)){
			return true;
		}
		return false;
	}

	/**
	 * Same body as checkCompositeD.
	 */
	static final boolean checkGroupAA(final int flags,final int mask) {

		if(!hasFlag800F(flags, mask)){
			return false;
		}
		if((flags&0xb000)!=0 | hasFlag84080C(flags, mask)
		| hasFlag100100(flags, mask))
		{
			return true;
		}
		else if((mask&0x37)==0 &
		(isSpecialPair(flags, mask) | hasFlag10000(flags, mask)))
		{
			return true;
		}
		return false;
	}
	/**
	 * Same answer as isAccessible, by the same route as checkGroupC.
	 */
	static final boolean checkGroupAB(final int flags,final int mask) {

		if(((flags&0x10000)==0) &
		!(isSpecialPair(flags, mask) | checkCompositeC(flags,mask))){
			if(!((mask&0x37)!=0) 
			&&
			checkCompositeD(flags,mask)){
				return true;
			}
		}
		else
			return true;
		
		return false;
	}
	static final boolean hasFlagC580B(final int flags, final int mask){
		if(!((flags&0xc580)==0)){
			return true;
		}
		return false;
	}

	static final boolean hasFlag20C(final int flags, final int mask){
		if(!((flags&0x20)==0)){
			return true;
		}
		return false;
	}
	static final boolean hasFlag10D(final int flags, final int mask){
		if(!((flags&0x10)==0)){
			return true;
		}
		return false;
	}
	
	

	
	static final boolean hasFlag20D(final int flags, final int mask){
		if(!((flags&0x20)==0)){
			return true;
		}
		return false;
	}
	/**
	 * Same test as checkGroupF.
	 */
	static final boolean checkGroupAC(final int flags,final int mask) {

		if((flags&0x60000)==0 &
		!(hasFlag10(flags, mask) | checkCompositeD(flags,mask) | checkPairA(flags, mask))){
			return false;
		}
		else
			return true;
	}
	
	
	
	/**
	 * Since 0x21|0x22|0x34 equals 0x37, this is true exactly when flags has 0x800 and any bit of
	 * 0x37. Example: 0x804 gives true, and 0x004 gives false.
	 */
	static final boolean checkCompositeG(final int flags,final int mask) {
		return (hasFlag21(flags, mask) | hasFlag22(flags, mask) | hasFlag34(flags, mask)) & hasFlag800(flags, mask);
		
	}
	
	
	/**
	 * Same test as checkGroupG.
	 */
	static final boolean checkGroupAD(final int flags,final int mask) {

		if((flags&0x800)==0 &
		!(hasFlag8000(flags, mask) | checkCompositeD(flags,mask))){
			return false;
		}
		else
			return true;
	}
	
	
	/**
	 * Same test as checkGroupG.
	 */
	static final boolean checkGroupAE(final int flags,final int mask) {

		if((flags&0x800)==0 &
		!(hasFlag8000(flags, mask) | checkCompositeD(flags,mask))){
			return false;
		}
		else
			return true;
	}
	
	/**
	 * Feeds checkPairB, checkPairD and checkPairG, which makes each of those and checkGroupE/Z
	 * false.
	 */
	static final boolean isNever3(final int flags, final int mask) {
		/* Always false. */
		return false;
	}
}
