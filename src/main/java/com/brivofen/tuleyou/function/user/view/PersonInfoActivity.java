/*
 * Shows a user's profile passed in through the launching intent, and lets the user change the
 * nickname, gender and age. initData reads a DPageBase from the "bundle" extra and fills each
 * label, using placeholder text and a placeholder colour for missing values. initViewObservable
 * listens to click events from the view model. The nickname click opens UpdateNameActivity for a
 * result. The gender and age clicks open pickers whose choices go to viewModel.updateInfo and are
 * shown only after the matching success event arrives. nickName and id are kept in fields so later
 * handlers can reuse them.
 */
package com.brivofen.tuleyou.function.user.view;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProviders;

import com.brivofen.tuleyou.R;
import com.brivofen.tuleyou.app.base.AppBaseActivity;
import com.brivofen.tuleyou.app.base.AppViewModelFactory;
import com.brivofen.tuleyou.data.bean.DPageBase;
import com.brivofen.tuleyou.databinding.ActivityUserInfoBinding;
import com.brivofen.tuleyou.function.user.model.PersonInfoViewModel;
import com.brivofen.tuleyou.utils.LogUtil;
import com.brivofen.tuleyou.utils.OptionsPickerViewUtil;

public class PersonInfoActivity extends AppBaseActivity<ActivityUserInfoBinding, PersonInfoViewModel> {
    public final String TAG = PersonInfoActivity.class.getSimpleName();

    /**
     * Created in initData; the picker handlers in initViewObservable use it, so it is null until
     * initData has run.
     */
    private OptionsPickerViewUtil optionsPickerViewUtil;
    private String nickName;
    /**
     * User id read from the intent; it is passed to every updateInfo call and to
     * UpdateNameActivity so each change names this user.
     */
    private String id;
    @Override
    public PersonInfoViewModel initViewModel() {
        return ViewModelProviders.of(this, AppViewModelFactory.getInstance(this)).get(PersonInfoViewModel.class);
    }

    @Override
    public void initData() {
        optionsPickerViewUtil = new OptionsPickerViewUtil(this);
        //从intent中获取到用户信息
        Bundle bundle = getIntent().getBundleExtra("bundle");
        // The caller must put a Serializable DPageBase under "userInfo" inside a Bundle stored as
        // the "bundle" extra; the cast assumes that type.
        DPageBase serializable = (DPageBase) bundle.getSerializable("userInfo");
        int age = serializable.getAge();
        nickName = serializable.getNickName();
        id = serializable.getId();
        int gender = serializable.getGender();
        String company = serializable.getCompany();
        String dept = serializable.getDept();
        String position = serializable.getPosition();

        //进行判空显示在页面
        if (nickName == null) {
            // A null nickname shows placeholder text in the placeholder colour; any non-null one,
            // even an empty string, is shown as-is in the value colour.
            binding.tvName.setText("暂未设置");
            binding.tvName.setTextColor(Color.parseColor("#999999"));
        } else {
            binding.tvName.setText(nickName);
            binding.tvName.setTextColor(Color.parseColor("#2E8FFF"));
        }
        // An age of 0 counts as unset; any other int is printed, e.g. 25 becomes "25".
        if (age == 0) {
            binding.tvAge.setText("暂未设置");
            binding.tvAge.setTextColor(Color.parseColor("#999999"));
        } else {
            binding.tvAge.setText(age+"");
            binding.tvAge.setTextColor(Color.parseColor("#2E8FFF"));
        }
        // Gender codes are 0 unknown, 1 male, 2 female and 3 private; any other value leaves tvSex
        // as the layout set it, whereas the success handler below maps every value outside 1 to 3
        // to unknown.
        if (gender == 0) {
            binding.tvSex.setText("未知");
            binding.tvSex.setTextColor(Color.parseColor("#999999"));
        } else if (gender == 1) {
            binding.tvSex.setText("男");
            binding.tvSex.setTextColor(Color.parseColor("#2E8FFF"));
        } else if (gender == 2) {
            binding.tvSex.setText("女");
            binding.tvSex.setTextColor(Color.parseColor("#2E8FFF"));
        } else if (gender == 3) {
            binding.tvSex.setText("保密");
            binding.tvSex.setTextColor(Color.parseColor("#2E8FFF"));
        }
        // Company, department and position share one rule: null gives the "none" placeholder, and
        // anything else is shown verbatim.
        if (company == null) {
            binding.tvCompany.setText("暂无");
            binding.tvCompany.setTextColor(Color.parseColor("#999999"));
        } else {
            binding.tvCompany.setText(company);
            binding.tvCompany.setTextColor(Color.parseColor("#2E8FFF"));
        }
        if (dept == null) {
            binding.tvBumen.setText("暂无");
            binding.tvBumen.setTextColor(Color.parseColor("#999999"));
        } else {
            binding.tvBumen.setText(dept);
            binding.tvBumen.setTextColor(Color.parseColor("#2E8FFF"));
        }
        if (position == null) {
            binding.tvZhiwei.setText("暂无");
            binding.tvZhiwei.setTextColor(Color.parseColor("#999999"));
        } else {
            binding.tvZhiwei.setText(position);
            binding.tvZhiwei.setTextColor(Color.parseColor("#2E8FFF"));
        }
    }

    //接收修改用户名返回的结果，并实时更新界面
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1001 is the request code used to launch UpdateNameActivity and 1002 is the result code
        // it sets on success, so a cancelled edit arrives with RESULT_CANCELED and is ignored.
        if (requestCode == 1001 && resultCode == 1002) {
            String newName = data.getStringExtra("newName");
            LogUtil.e(TAG, "修改返回成功的名字为："+newName);
            binding.tvName.setText(newName);
            binding.tvName.setTextColor(Color.parseColor("#2E8FFF"));
            // Broadcasts the new name under "name" with a custom action, so any receiver
            // registered for that action can refresh.
            Intent intent = new Intent("android.intent.action.MINE");
            intent.putExtra("name",newName);
            sendBroadcast(intent);
        }
    }

    @Override
    public void initViewObservable() {
        //修改昵称事件
        viewModel.updateNameEvent.observe(this, view -> {
            // Sends the current nickname to prefill the editor and the id for its update call;
            // request code 1001 routes the answer back to onActivityResult.
            Intent intent = new Intent(PersonInfoActivity.this, UpdateNameActivity.class);
            intent.putExtra("userName",nickName);
            intent.putExtra("userId", id);
            startActivityForResult(intent, 1001);
        });
        //弹出性别选择器事件
        viewModel.updateSexEvent.observe(this, view -> {
            // The picker returns the chosen label, which is trimmed and mapped back to codes 1 to
            // 3; any other text is sent as 0, and the age argument is 0 for a gender change.
            optionsPickerViewUtil.openSexSelect(sexText -> {
                LogUtil.e("性别选择器", "sexText:"+sexText);
                if ("男".equals(sexText.trim())) {
                    viewModel.updateInfo(1, 0, id);
                } else if ("女".equals(sexText.trim())) {
                    viewModel.updateInfo(2, 0, id);
                } else if ("保密".equals(sexText.trim())) {
                    viewModel.updateInfo(3, 0, id);
                } else {
                    viewModel.updateInfo(0, 0, id);
                }

            });
        });
        //修改性别成功事件
        viewModel.updateSexSuccessEvent.observe(this, sexParam -> {
            // The label changes only after the view model confirms: choosing "女" sends code 2, and
            // once updateSexSuccessEvent delivers 2, tvSex shows it.
            if (sexParam == 1) {
                binding.tvSex.setText("男");
                binding.tvSex.setTextColor(Color.parseColor("#2E8FFF"));
            } else if (sexParam == 2) {
                binding.tvSex.setText("女");
                binding.tvSex.setTextColor(Color.parseColor("#2E8FFF"));
            } else if (sexParam == 3){
                binding.tvSex.setText("保密");
                binding.tvSex.setTextColor(Color.parseColor("#2E8FFF"));
            } else {
                binding.tvSex.setText("未知");
                binding.tvSex.setTextColor(Color.parseColor("#999999"));
            }

        });
        //弹出岁数选择器事件
        viewModel.updateAgeEvent.observe(this, view -> {
            // The picker supplies both display text and a numeric age; only the number is sent,
            // with 0 as the gender argument.
            optionsPickerViewUtil.openAgeSelect((ageText, ageParam) -> {
                LogUtil.e("年龄选择器", "ageText:" + ageText + "ageParam:" + ageParam);
                viewModel.updateInfo(0, ageParam, id);
            });
        });
        //修改年龄成功事件
        viewModel.updateAgeSuccessEvent.observe(this, ageParam -> {
            // Shows the confirmed age carried by the success event, not the picked text.
            binding.tvAge.setText(ageParam+"");
            binding.tvAge.setTextColor(Color.parseColor("#2E8FFF"));
        });
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_user_info;
    }

    @Override
    public int initVariableId() {
        return 1;
    }
}
