package com.example.lasttensurah;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.last10surahofquran.last10surahofquranwithurdutranslation.R;

import billing.Billing;

/**
 * Offers the purchase that removes ads. Once paid, the purchase is stored, ads are off for the
 * whole process and the main screen is started afresh without them.
 */
public class RemoveAdsActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_remove_ads);

        findViewById(R.id.btnremoveads).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Billing.purchaseRemoveAds()) {
                    new BillingPreferences(RemoveAdsActivity.this).setPurchased(true);
                    ((GlobalClass) getApplication()).adsRemoved = true;
                    MainActivity.finishMainActivity();
                    startActivity(new Intent(RemoveAdsActivity.this, MainActivity.class));
                    finish();
                } else {
                    Toast.makeText(RemoveAdsActivity.this, "Purchase not completed", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
