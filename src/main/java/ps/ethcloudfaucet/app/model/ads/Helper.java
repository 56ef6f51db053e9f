/*
 * Maps elapsed time to a score from 5 down to 1 across five equal slices.
 */
package ps.ethcloudfaucet.app.model.ads;

public class Helper {
	public static int calcResult(long maxTime, long curTime) {
		// Example: maxTime 100 gives gap 20, so curTime 35 scores 4. A maxTime under 5 gives gap
		// 0, so any non-negative curTime scores 1.
		long gap = maxTime / 5;
		if(curTime < gap) {
			return 5;
		}
		if(curTime < 2*gap) {
			return 4;
		}
		if(curTime < 3*gap) {
			return 3;
		}
		if(curTime < 4*gap) {
			return 2;
		}

		return 1;
	}

}
