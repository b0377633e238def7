/*
 * Shows the nickname save button only while the input holds a non-empty name that differs from the
 * stored nickname.
 */
package com.qualalin.fragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.qualalin.util.PreferenceUtil;
import com.qualalin.util.StringUtils;

class MineNameWatcher implements TextWatcher{

    final MineFragment fragment;
    
    MineNameWatcher(final MineFragment aFragment){
        this.fragment = aFragment;
    }
    
    @Override
    public void afterTextChanged(Editable s) {
        // Reads the input field itself rather than the Editable passed in.
        String nameStr = fragment.nameInput.getText().toString();
        // Typing back the stored name or clearing the field hides the button again, so an
        // unchanged or empty name cannot be submitted from it.
        if (PreferenceUtil.getUserNickname(fragment.getActivity()).equals(nameStr)
                || StringUtils.isEmpty(nameStr)){
            fragment.saveNameButton.setVisibility(View.GONE);
        } else {
            fragment.saveNameButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
            int after) {
        
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        
    }

}
