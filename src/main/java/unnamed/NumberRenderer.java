/*
 * Draws a non-negative integer as a row of digit sprites, where frames[d] is the sprite for digit
 * d, so frames needs ten entries. Left and centred modes walk digits from the most significant
 * down using a divisor pair, while right mode walks from the units digit leftwards from x. The
 * overloads differ in whether the digit count comes from the value or is fixed by subtype, and in
 * whether sprites are scaled.
 */
package unnamed;

import com.rabbit.gbd.Gbd;

public class NumberRenderer {
	// halignment: 0 = left, 1 = right, 2 = center
	public final static void drawNumber(int number, int x, int y, int zIndex, int offsetX, int halignment, int[] frames) {
		if (number < 0)
			return;
		int digCount = digitCount(number);
		// digV and digW are cut down from 10^8 and 10^7 so that (number%digV)/digW is the leading
		// shown digit: for 345, five divisions leave 1000 and 100, yielding 3, then 4, then 5.
		int digV = 100000000;
		int digW = 10000000;
		switch (halignment) {
		case 0:
			for (int i = 0; i < 8 - digCount; i++) {
				digV /= 10;
				digW = digV / 10;
			}
			for (int i = 0; i < digCount; i++) {
				int d = (number%digV)/(digW);
				digV /= 10;
				digW = digV / 10;
				Gbd.canvas.writeSprite(frames[d], x, y, zIndex);
				x += offsetX;
			}
			break;
		case 1:
			int u = 1;
			int w = 10;
			// Right alignment draws the units digit first at x and steps left, so the last digit
			// ends at x: 345 draws 5, 4, 3.
			for (int i = 0; i < digCount; i++) {
				int d = (number%w)/u;
				w *= 10;
				u = w / 10;
				Gbd.canvas.writeSprite(frames[d], x, y, zIndex);
				x -= offsetX;
			}
			break;
		case 2:
			for (int i = 0; i < 8 - digCount; i++) {
				digV /= 10;
				digW = digV / 10;
			}
			// Centres the row on x: three digits spaced 10 apart start at x - 10.
			int mx = x - (((digCount-1)*offsetX) >> 1);
			for (int i = 0; i < digCount; i++) {
				int d = (number%digV)/digW;
				digV /= 10;
				digW = digV / 10;
				Gbd.canvas.writeSprite(frames[d], mx, y, zIndex);
				mx += offsetX;
			}
			break;
		}
	}
	/**
	 * subtype sets the digit count, padding with leading zeros or dropping high digits: with
	 * subtype 3, 7 draws as 0,0,7 and 1234 as 2,3,4.
	 */
	public final static void drawNumber(int number, int x, int y, int zIndex, int offsetX, int halignment, int subtype, int[] frames) {
		if (number < 0)
			return;
		int digV = 100000000;
		int digW = 10000000;
		switch (halignment) {
		case 0:
			for (int i = 0; i < 8 - subtype; i++) {
				digV /= 10;
				digW = digV / 10;
			}
			for (int i = 0; i < subtype; i++) {
				int d = (number%digV)/(digW);
				digV /= 10;
				digW = digV / 10;
				Gbd.canvas.writeSprite(frames[d], x, y, zIndex);
				x += offsetX;
			}
			break;
		case 1:
			int u = 1;
			int w = 10;
			for (int i = 0; i < subtype; i++) {
				int d = (number%w)/u;
				w *= 10;
				u = w / 10;
				Gbd.canvas.writeSprite(frames[d], x, y, zIndex);
				x -= offsetX;
			}
			break;
		case 2:
			for (int i = 0; i < 8 - subtype; i++) {
				digV /= 10;
				digW = digV / 10;
			}
			int mx = x - (((subtype-1)*offsetX) >> 1);
			for (int i = 0; i < subtype; i++) {
				int d = (number%digV)/digW;
				digV /= 10;
				digW = digV / 10;
				Gbd.canvas.writeSprite(frames[d], mx, y, zIndex);
				mx += offsetX;
			}
			break;
		}
	}
	public final static void drawNumberScaled(int number, int x, int y, int zIndex, int offsetX, int halignment, int subtype, float scaleX, float scaleY, int[] frames) {
		if (number < 0)
			return;
		int digV = 100000000;
		int digW = 10000000;
		switch (halignment) {
		case 0:
			for (int i = 0; i < 8 - subtype; i++) {
				digV /= 10;
				digW = digV / 10;
			}
			for (int i = 0; i < subtype; i++) {
				int d = (number%digV)/(digW);
				digV /= 10;
				digW = digV / 10;
				Gbd.canvas.writeSprite(frames[d], x, y, zIndex,
						1f, 1f, 1f, 1f, scaleX, scaleY, 0, false, false);
				x += offsetX;
			}
			break;
		case 1:
			int u = 1;
			int w = 10;
			for (int i = 0; i < subtype; i++) {
				int d = (number%w)/u;
				w *= 10;
				u = w / 10;
				Gbd.canvas.writeSprite(frames[d], x, y, zIndex,
						1f, 1f, 1f, 1f, scaleX, scaleY, 0, false, false);
				x -= offsetX;
			}
			break;
		case 2:
			for (int i = 0; i < 8 - subtype; i++) {
				digV /= 10;
				digW = digV / 10;
			}
			int mx = x - (((subtype-1)*offsetX) >> 1);
			for (int i = 0; i < subtype; i++) {
				int d = (number%digV)/digW;
				digV /= 10;
				digW = digV / 10;
				Gbd.canvas.writeSprite(frames[d], mx, y, zIndex,
						1f, 1f, 1f, 1f, scaleX, scaleY, 0, false, false);
				mx += offsetX;
			}
			break;
		}
	}
	
	/**
	 * Returns 1 for 0 and caps at 8, so values of 10^8 and above lose their high digits when
	 * drawn.
	 */
	public final static int digitCount(int number) {
		if (number < 10)
			return 1;
		else if (number < 100)
			return 2;
		else if (number < 1000)
			return 3;
		else if (number < 10000)
			return 4;
		else if (number < 100000)
			return 5;
		else if (number < 1000000)
			return 6;
		else if (number < 10000000)
			return 7;
		else
			return 8;
	}
}
