package odri.modz.update;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.home.tv.AppSettings;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONArray;
import org.json.JSONObject;

public class UpdateActivity {

    public static void fetchAndShowUpdateDialog(Context context) {
        String apiUrl = "https://pastebin.com/raw/uw4a01u1";
        // the setting, when set, points it elsewhere (tests: this machine)
        if (!AppSettings.updateUrl.get().isEmpty()) apiUrl = AppSettings.updateUrl.get();

        if (context == null) {
            throw new IllegalArgumentException("Context or API URL is invalid");
        }

        new FetchUpdateDataTask(context, apiUrl).execute();
    }

    private static class FetchUpdateDataTask extends AsyncTask<Void, Void, JSONObject> {

        private final Context context;
        private final String apiUrl;

        public FetchUpdateDataTask(Context context, String apiUrl) {
            this.context = context;
            this.apiUrl = apiUrl;
        }

        @Override
        protected JSONObject doInBackground(Void... voids) {
            try {
                URL url = new URL(apiUrl);
                HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                connection.setRequestMethod("GET");
                connection.setConnectTimeout(5000);
                connection.setReadTimeout(5000);

                BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
                try {
                    StringBuilder response = new StringBuilder();
                    String line;
                    while ((line = reader.readLine()) != null) {
                        response.append(line);
                    }

                    return new JSONObject(response.toString());
                } finally {
                    // the stream and the connection are let go, also when reading fails
                    reader.close();
                    connection.disconnect();
                }
            } catch (Exception e) {
                Log.e("UpdateActivity", "Error fetching data: " + e.getMessage());
                return null;
            }
        }

        @Override
        protected void onPostExecute(JSONObject jsonResponse) {
            if (jsonResponse != null) {
                try {
                    boolean isUpdate = jsonResponse.optBoolean("isUpdate", false);
                    if (isUpdate) {
                        String title = jsonResponse.optString("title", "Update Available");
                        String version = jsonResponse.optString("version", "Unknown Version");
                        String updateUrl = jsonResponse.optString("updateUrl", "");
                        JSONArray description = jsonResponse.optJSONArray("description");
                        StringBuilder descriptionBuilder = new StringBuilder();
                        if (description != null) {
                            for (int i = 0; i < description.length(); i++) {
                                descriptionBuilder.append(i + 1).append(". ").append(description.getString(i)).append("\n");
                            }
                        } else {
                            descriptionBuilder.append("No description available.");
                        }
                        showUpdateDialog(context, title, version, descriptionBuilder.toString(), updateUrl);
                    } else {
                        Log.i("UpdateActivity", "No update available");
                    }
                } catch (Exception e) {
                    Log.e("UpdateActivity", "Error parsing JSON: " + e.getMessage());
                }
            } else {
                Log.e("UpdateActivity", "No data received from API.");
            }
        }
    }

    private static void showUpdateDialog(Context context, String title, String version, String description, String updateUrl) {
        final Dialog dialog = new Dialog(context);
        dialog.setCancelable(true);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(40, 60, 40, 40);
        layout.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        ));

        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.parseColor("#FFFFFF")); 
        background.setCornerRadius(30); 
        background.setStroke(4, Color.parseColor("#D3D3D3")); 
        layout.setBackground(background);

        TextView titleView = new TextView(context);
        titleView.setText(title);
        titleView.setTextSize(20);
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextColor(Color.parseColor("#000000")); 
        titleView.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        ));
        layout.addView(titleView);

        TextView versionView = new TextView(context);
        versionView.setText(version);
        versionView.setTextSize(16);
        versionView.setGravity(Gravity.CENTER);
        versionView.setTextColor(Color.parseColor("#FF0000"));
        versionView.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        ));
        layout.addView(versionView);

        TextView descriptionView = new TextView(context);
        descriptionView.setText(description);
        descriptionView.setTextSize(14);
        descriptionView.setTextColor(Color.parseColor("#A9A9A9"));
        descriptionView.setPadding(0, 20, 0, 20);
        layout.addView(descriptionView);

        Button updateButton = new Button(context);
        updateButton.setText("Update");
        updateButton.setTextColor(Color.parseColor("#FFFFFF"));
        updateButton.setTextSize(16);

        GradientDrawable buttonBackground = new GradientDrawable();
        buttonBackground.setColor(Color.parseColor("#FF0000")); 
        buttonBackground.setCornerRadius(20); 
        updateButton.setBackground(buttonBackground);

        LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(
                (int) (context.getResources().getDisplayMetrics().widthPixels * 0.6),
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        buttonParams.gravity = Gravity.CENTER;
        updateButton.setLayoutParams(buttonParams);

        updateButton.setOnClickListener(v -> {
            if (!updateUrl.isEmpty()) {
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(updateUrl)));
            }
            // Dismissing triggers the dismiss listener, which checks again
            dialog.dismiss();
        });
        layout.addView(updateButton);

        dialog.setContentView(layout);

        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        // Check again whenever the dialog is closed
        dialog.setOnDismissListener(dialogInterface -> {
            fetchAndShowUpdateDialog(context);
        });

        dialog.show();
    }
}
