/*
 * Submits an appointment request off the main thread and applies the reply to the owning
 * MainFragment. onPreExecute shows the progress dialog that the fragment shares with its list
 * tasks. doInBackground forwards the execute arguments to the API. onPostExecute reads the reply's
 * Message code, then updates the form, the countdown, the preferences and the notice list. The
 * dialog is dismissed once the reply has been handled.
 */
package com.qualalin.fragment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.qualalin.R;
import com.qualalin.bean.MainProjectBean;
import com.qualalin.bean.UserInfoBean;
import com.qualalin.config.SystemException;
import com.qualalin.util.PreferenceUtil;

import org.json.JSONObject;

@SuppressWarnings("rawtypes")
class AppointmentTask extends AsyncTask {

    /**
     * Every view, list and flag this task touches belongs to this fragment, so the task has no
     * state of its own.
     */
    final MainFragment fragment;

    AppointmentTask(MainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected JSONObject doInBackground(Object... params) {

        // The first three execute arguments are passed in order to submitNotice, so execute must
        // be given at least three strings.
        return submitAppointment((String[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {
        showAppointmentResult((JSONObject) result);
    }

    protected JSONObject submitAppointment(String... params) {
        JSONObject result = null;

        try {

            // The stored member id is appended as the fourth argument. A SystemException is
            // printed and turns into a null result, which the result handler treats as no reply.
            result = fragment.api.submitNotice(params[0], params[1], params[2],
                    PreferenceUtil.getMemberId(fragment.getActivity()));

        } catch (SystemException e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Runs on the main thread with the reply, or with null if the request failed. A null, missing
     * or empty Message changes no UI state but still dismisses the dialog.
     */
    protected void showAppointmentResult(JSONObject result) {
        super.onPostExecute(result);

        if (result != null) {
            try {
                if (result.has("Message")
                        && result.getJSONObject("Message").length() > 0) {

                    JSONObject message = result.getJSONObject("Message");
                    String code = message.getString("code");

                    // Codes "100" and "101" both count as success. Any other code shows the
                    // server's detail text instead.
                    if ("100".equals(code) || "101".equals(code)) {

                        // Only a "101" reply with a non-empty detail object logs the user in. Its
                        // fields are saved to preferences, and other screens are told through a
                        // broadcast.
                        if ("101".equals(code)
                                && message.has("detail")
                                && message.getJSONObject("detail").length() > 0) {

                            UserInfoBean userInfo = new UserInfoBean(
                                    message.getJSONObject("detail"));
                            PreferenceUtil.setMemberId(fragment.getActivity(),
                                    userInfo.MemberId);
                            PreferenceUtil.setUserImage(fragment.getActivity(),
                                    userInfo.Avatar);
                            PreferenceUtil.setUserNickname(fragment.getActivity(),
                                    userInfo.NickName);
                            PreferenceUtil.setUserPhone(fragment.getActivity(),
                                    userInfo.Phone);
                            // Login way "0" is recorded for this appointment-driven login.
                            PreferenceUtil.setLoginWay(fragment.getActivity(),
                                    "0");

                            Intent i = new Intent(
                                    "android.intent.action.USERINFO_BROADCAST");
                            fragment.getActivity().sendBroadcast(i);
                        }

                        // Clearing both inputs and hiding the form stops the same request from
                        // being submitted twice.
                        fragment.phoneEdit.setText(null);
                        fragment.codeEdit.setText(null);

                        fragment.noticeFormView.setVisibility(View.GONE);

                        // The timer may never have been started. When it exists, it is cancelled
                        // and the button is reset, so a new code can be requested at once.
                        if (fragment.countDownTimer != null) {
                            fragment.countDownTimer.cancel();
                            fragment.isCountingDown = false;

                            fragment.getCodeButton.setBackgroundResource(R.drawable.bg_radius_orange);
                            fragment.getCodeButton.setText("获取验证码");
                        }

                        Toast.makeText(fragment.getActivity(), "预约成功",
                                Toast.LENGTH_SHORT).show();

                        // 更新项目appointment status
                        ((MainProjectBean) fragment.noticeProjects.get(fragment.selectedNoticeIndex)).IsNoticed = "1";
                        // selectedNoticeIndex must still index noticeProjects as loaded by
                        // ProjectListPagingTask. Marking IsNoticed "1" and notifying the adapter
                        // redraws that row as booked without reloading the list.
                        fragment.noticeAdapter.notifyDataSetChanged();

                    } else {

                        Toast.makeText(fragment.getActivity(),
                                message.getString("detail"), Toast.LENGTH_LONG)
                                .show();
                    }
                }
            } catch (Exception e) {
                // Malformed JSON or a missing key such as "code" lands here, skipping the rest of
                // the success path silently.
                e.printStackTrace();
            }
        }

        // The dialog is dismissed whether the reply succeeded, failed or was null.
        fragment.progressDialog.dismiss();
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

        // The dialog is created lazily and kept on the fragment, so all tasks reuse one instance.
        if (fragment.progressDialog == null)
            fragment.progressDialog = new ProgressDialog(fragment.getActivity());

        fragment.progressDialog.setMessage(fragment.getResources().getString(R.string.Loading));
        fragment.progressDialog.show();
    }
}
