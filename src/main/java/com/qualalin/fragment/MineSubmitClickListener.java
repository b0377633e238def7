/*
 * Sends the nickname typed on the member page to NicknameUpdateTask when the save button is
 * tapped.
 */
package com.qualalin.fragment;

import android.view.View;

class MineSubmitClickListener implements View.OnClickListener {
    final MineFragment fragment;
    
    MineSubmitClickListener(final MineFragment aFragment){
        this.fragment = aFragment;
    }

    @Override
    public void onClick(View v) {
        String nameStr = fragment.nameInput.getText().toString();
        // The text is read at tap time and passed as the task's only argument.
        new NicknameUpdateTask(fragment).execute(nameStr);
    }
}
