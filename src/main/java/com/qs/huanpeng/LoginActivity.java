/*
 * Collects a phone number and verification code, requests the code and logs in over the shared
 * Retrofit API, and returns the resulting token to the caller. Both network calls run on the IO
 * scheduler and deliver to the main thread. Their subscriptions are gathered in one
 * CompositeSubscription that onDestroy unsubscribes, so no callbacks arrive after the activity is
 * destroyed. A successful login finishes the activity with RESULT_OK and the token in the "token"
 * extra, so it is meant to be started for a result.
 */
package com.qs.huanpeng;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.qs.huanpeng.http.ApiClient;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class LoginActivity extends AppCompatActivity {

    EditText mEtPhone;
    EditText mEtCode;
    TextView mTvCode;
    Button mBtnCommit;
    /**
     * Created lazily by addSubscription; stays null if no request was made, which onDestroy
     * checks.
     */
    CompositeSubscription mCompositeSubscription;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        initView();
    }

    private void initView() {
        mEtPhone = findViewById(R.id.et_phone);
        mEtCode = findViewById(R.id.et_password);
        mTvCode = findViewById(R.id.tv_code);
        mBtnCommit = findViewById(R.id.btn_login);
        mTvCode.setOnClickListener(v -> {
            // Only emptiness is checked; the phone text is sent as typed with no format check.
            if(TextUtils.isEmpty(mEtPhone.getText().toString())){
                Toast.makeText(this,"手机号码不能为空",Toast.LENGTH_SHORT).show();
            }else {
                sendMsg();
            }
        });
        mBtnCommit.setOnClickListener(v -> {
            if(TextUtils.isEmpty(mEtPhone.getText().toString())||TextUtils.isEmpty(mEtCode.getText().toString())){
                Toast.makeText(this,"不能为空",Toast.LENGTH_SHORT).show();
            }else{
                login();
            }
        });
    }

    private void sendMsg() {
        // The second parameter is a fixed value, not anything the user typed.
        Subscription subscription = ApiClient.hpApi
                .sendCode(mEtPhone.getText().toString(),"aaa")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s-> sendSuccess(),throwable -> {
                    Toast.makeText(this,"error",Toast.LENGTH_SHORT).show();
                });
        addSubscription(subscription);
    }

    public void sendSuccess() {
        Toast.makeText(this,"发送成功",Toast.LENGTH_SHORT).show();
    }

    private void login() {
        Subscription subscription =ApiClient.hpApi
                .login(mEtPhone.getText().toString(),mEtCode.getText().toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s->{
                    // Only the exact string "success" counts; any other code shows the server's
                    // message instead.
                    if(s.rCode.equals("success")){
                        Intent intent = new Intent();
                        intent.putExtra("token",s.token);
                        setResult(RESULT_OK,intent);
                        finish();

                    }else{
                        Toast.makeText(this,s.message,Toast.LENGTH_SHORT).show();
                    }
                },throwable -> {
                    Toast.makeText(this,"error",Toast.LENGTH_SHORT).show();
                });
        addSubscription(subscription);
    }

    /**
     * Keeps every request's subscription so onDestroy can cancel them all together.
     */
    public void addSubscription(Subscription s) {
        if (this.mCompositeSubscription == null) {
            this.mCompositeSubscription = new CompositeSubscription();
        }
        this.mCompositeSubscription.add(s);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != mCompositeSubscription) {
            mCompositeSubscription.unsubscribe();
        }
    }
}
