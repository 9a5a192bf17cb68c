/*
 * Provides seven fixed sort entries, each pairing a flag with a sort id, plus static helpers that
 * push values onto a script state's int stack or format numbers for display. FIRST is built in its
 * field initialiser; the other six are built in the static block in the order written there. Both
 * values are stored multiplied by constants, and each of the three getters returns sortId
 * multiplied by the same constant.
 */
package unnamed;
public class SortEntry implements Sortable {
   static SortEntry SIXTH;
   static SortEntry SECOND;
   int sortId;
   static SortEntry FIRST = new SortEntry(6, 1);
   static SortEntry FIFTH;
   static SortEntry FOURTH;
   static SortEntry SEVENTH;
   int flag;
   static SortEntry THIRD;
   public static int sharedCount;

   public int getSortIdWithFlag(byte unused) {
      return 1099318067 * this.sortId;
   }

   public int getSortId() {
      return 1099318067 * this.sortId;
   }

   public int getSortIdAlt() {
      return 1099318067 * this.sortId;
   }

   SortEntry(int flagValue, int sortValue) {
      this.flag = flagValue * 1426768795;
      this.sortId = sortValue * 1021538299;
   }

   static final void pushBooleanCheck(ScriptState context, int unused) {
      // Pushes 1 while key code 86 is held and 0 otherwise, so every call grows the stack by one.
      if(FeatureFlags.keyboard.isKeyDown(86, 2072025255)) {
         context.intStack[(context.intStackSize += 1542421643) * -524809437 - 1] = 1;
      } else {
         context.intStack[(context.intStackSize += 1542421643) * -524809437 - 1] = 0;
      }

   }

   static final void pushClientValue(ScriptState context, byte unused) {
      // Pushes the client's current value without consuming anything.
      context.intStack[(context.intStackSize += 1542421643) * -524809437 - 1] = client.currentValue;
   }

   // Groups the digits and abbreviates large values with a translated suffix and colour tag.
   static final String formatNumberWithColour(int value, byte unused) {
      String text = Integer.toString(value);

      // Separators are inserted from the right, so each insertion only shifts text already
      // handled. With a one-character separator, 1234567 becomes "1,234,567".
      for(int position = text.length() - 3; position > 0; position -= 3) {
         text = text.substring(0, position) + TextTags.comma + text.substring(position);
      }

      // Lengths are measured after separators are inserted. "12,345,678" is longer than 9, so it
      // keeps "12" plus the million suffix. "1,234,567" has length 9, so it keeps "1,234" plus the
      // thousand suffix. Shorter text is shown whole in a third colour.
      if(text.length() > 9) {
         return " " + ResourceRequester.colourTag(65408, 1863721938) + text.substring(0, text.length() - 8) + LocalizedText.millionSuffix.getText(ParamTable.sharedLayout, (short) -1327311261) + " (" + text + ")" + TextTags.colorEnd;
      } else {
         return text.length() > 6?" " + ResourceRequester.colourTag(16777215, 1483460425) + text.substring(0, text.length() - 4) + LocalizedText.thousandSuffix.getText(ParamTable.sharedLayout, (short) -336880060) + " (" + text + ")" + TextTags.colorEnd:" " + ResourceRequester.colourTag(16776960, 647628823) + text + TextTags.colorEnd;
      }
   }

   static void pushSomeValue(ScriptState context, int unused) {
      // Pushes whatever value the script-values source currently reports.
      context.intStack[(context.intStackSize += 1542421643) * -524809437 - 1] = ScriptValues.currentValue((byte)1);
   }

   static {
      // Runs after the field initialisers, so FIRST already exists when these six are created.
      SEVENTH = new SortEntry(5, 7);
      SECOND = new SortEntry(4, 2);
      THIRD = new SortEntry(3, 3);
      FOURTH = new SortEntry(0, 4);
      FIFTH = new SortEntry(2, 5);
      SIXTH = new SortEntry(1, 6);
   }
}
