/*
 * Draws a small symbol grid: a background sprite, then one sprite per four-character symbol placed
 * on an 11-pixel grid inset 6 from x and y.
 */
package unnamed;

import com.rabbit.gbd.Gbd;

public class TextRenderer
{
    public static final int[] symbolSprites = { 7, 8, 11, 9, 10 };

    // Each symbol is encoded as four characters: column digit, row digit, color flag, type letter
    public static void drawText(float x, float y, int depth, String text)
    {
        char[] chars = text.toCharArray();
        // Characters left over past a multiple of four are ignored.
        int symbolCount = chars.length / 4;

        int backgroundSprite = 6;
        Gbd.canvas.writeSprite(backgroundSprite, x, y, depth);

        float baseX = x + 6.0F;
        float baseY = y + 6.0F;
        int offset = 11;

        for (int i = 0; i < symbolCount; i++)
        {

            // A digit minus '0' gives the cell, so '3' puts the symbol at x + 6 + 33.
            float symbolX = (chars[i * 4] - 48) * offset + baseX;
            float symbolY = (chars[i * 4 + 1] - 48) * offset + baseY;

            int colorOffset = chars[i * 4 + 2] == '1' ? 0 : 1;

            int symbolType;

            // 'X' picks sprite 7. A to N picks 8 when the flag is '1' and 11 otherwise; any other
            // letter picks 9 or 10 the same way.
            symbolType = chars[i * 4 + 3] == 'X' ? 0 : (chars[i * 4 + 3] >= 'A' && chars[i * 4 + 3] <= 'N' ? colorOffset + 1 : colorOffset + 3);

            int spriteId = symbolSprites[symbolType];
            Gbd.canvas.writeSprite(spriteId, symbolX, symbolY, depth);
        }
    }
}
