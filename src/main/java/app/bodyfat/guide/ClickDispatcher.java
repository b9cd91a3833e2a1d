/*
 * Click handler whose branch is fixed by an integer kind given at construction. Kind 0 reads the
 * DislikeFragment companion, and every other value reads the DayInstructionFragment companion; the
 * clicked view is not used.
 */
package app.bodyfat.guide;

import android.view.View;

import app.instruction.DayInstructionFragment;

public final class ClickDispatcher implements View.OnClickListener {
   public final int kind;

   public ClickDispatcher(int kind) {
      this.kind = kind;
   }

   @Override
   public final void onClick(View view) {
      switch(this.kind) {
      case 0:
         DislikeFragment.Companion dislikeCompanion = DislikeFragment.Companion;
         return;
      default:
         DayInstructionFragment.Companion instructionCompanion = DayInstructionFragment.Companion;
         return;
      }
   }
}
