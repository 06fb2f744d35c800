/*
 * Loads one template on a background thread, choosing the JSON file by the activity's template id
 * and story id and passing it to TemplateManager, after the import guide is shown on the UI
 * thread. Template ids 0 to 8 each select one themed family of files. Story id 101 under template
 * 6, or a "device" source path when no template id matched, loads the device image through the
 * selected tag instead. Any exception is printed and the activity's loading dialog is dismissed;
 * onPostExecute adds nothing.
 */
package app.album.listener;

import android.os.AsyncTask;
import android.util.Log;

import app.filter.render.TemplateManager;
import com.velritia.storymaker.storyart.Activities.Processing_Activity;

public class TemplateLoadTask extends AsyncTask<Void, Void, Void> {

    private final Processing_Activity activity;
    private final TemplateManager templateLoader;


    public TemplateLoadTask(Processing_Activity activity,TemplateManager templateLoader) {

        this.activity = activity;
        this.templateLoader = templateLoader;

    }




    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // onPreExecute runs on the UI thread before doInBackground, so the guide appears before
        // any template file is read.
        Processing_Activity.openImportGuide(activity);

    }


    // The template id picks the asset set and the story id picks the layout inside it;
    // story id 101 means an image chosen from the device.
    @Override
    protected Void doInBackground(Void... params) {

        try {

            // The template ids are tested in turn and the first match decides the branch; the
            // device check at the end is reached only when the id is outside 0 to 8.
            if (Processing_Activity.getTemplateId(activity) == 6) {

                // Story ids 0 to 3 pick birthday_temp_1 to birthday_temp_4; any other id except
                // 101 loads nothing.
                if (Processing_Activity.getStoryId(activity) == 0) {
                    templateLoader.loadTemplate("birthday_temp_1.json");
                } else if (Processing_Activity.getStoryId(activity) == 1) {

                    templateLoader.loadTemplate("birthday_temp_2.json");
                } else if (Processing_Activity.getStoryId(activity) == 2) {

                    templateLoader.loadTemplate("birthday_temp_3.json");

                } else if (Processing_Activity.getStoryId(activity) == 3) {

                    templateLoader.loadTemplate("birthday_temp_4.json");

                } else if (Processing_Activity.getStoryId(activity) == 101) {

                    // Template 6 is the only template branch with a device case.
                    templateLoader.loadDeviceTemplate(Processing_Activity.getSelectedTag(activity));

                }

            }

           else if (Processing_Activity.getTemplateId(activity) == 8) {

                // Template 8 has no 101 case, so a device story under this id loads nothing.
                if (Processing_Activity.getStoryId(activity) == 0) {
                    templateLoader.loadTemplate("new_year_temp_1.json");
                } else if (Processing_Activity.getStoryId(activity) == 1) {

                    templateLoader.loadTemplate("new_year_temp_2.json");
                } else if (Processing_Activity.getStoryId(activity) == 2) {

                    templateLoader.loadTemplate("new_year_temp_3.json");

                } else if (Processing_Activity.getStoryId(activity) == 3) {

                    templateLoader.loadTemplate("new_year_temp_4.json");

                }

            }

            else if (Processing_Activity.getTemplateId(activity) == 7) {

                // The story 2 test starts a new if rather than continuing the chain; the ids
                // exclude each other, so at most one file loads, e.g. story 1 loads forest_temp_2
                // and then fails both later tests.
                if (Processing_Activity.getStoryId(activity) == 0) {
                    templateLoader.loadTemplate("forest_temp_1.json");
                } else if (Processing_Activity.getStoryId(activity) == 1) {

                    templateLoader.loadTemplate("forest_temp_2.json");
                }


                if (Processing_Activity.getStoryId(activity) == 2) {

                    templateLoader.loadTemplate("forest_temp_3.json");

                } else if (Processing_Activity.getStoryId(activity) == 3) {

                    templateLoader.loadTemplate("forest_temp_4.json");

                }

            }

            else if (Processing_Activity.getTemplateId(activity) == 4) {

                // Same split chain as template 7: story ids 0 to 3 map to autumn_template1 to
                // autumn_template4, others load nothing.
                if (Processing_Activity.getStoryId(activity) == 0) {
                    templateLoader.loadTemplate("autumn_template1.json");
                } else if (Processing_Activity.getStoryId(activity) == 1) {

                    templateLoader.loadTemplate("autumn_template2.json");
                }


                if (Processing_Activity.getStoryId(activity) == 2) {

                    templateLoader.loadTemplate("autumn_template3.json");

                } else if (Processing_Activity.getStoryId(activity) == 3) {

                    templateLoader.loadTemplate("autumn_template4.json");

                }

            }


            else if (Processing_Activity.getTemplateId(activity) == 2) {

                // Story ids 0 to 3 map to vintage_template_1 to vintage_template_4 through the
                // same split chain.
                if (Processing_Activity.getStoryId(activity) == 0) {
                    templateLoader.loadTemplate("vintage_template_1.json");
                } else if (Processing_Activity.getStoryId(activity) == 1) {

                    templateLoader.loadTemplate("vintage_template_2.json");
                }


                if (Processing_Activity.getStoryId(activity) == 2) {

                    templateLoader.loadTemplate("vintage_template_3.json");

                } else if (Processing_Activity.getStoryId(activity) == 3) {

                    templateLoader.loadTemplate("vintage_template_4.json");

                }

            }

           else if (Processing_Activity.getTemplateId(activity) == 1) {

                // Story ids 0 to 3 map to ocean_template_1 to ocean_template_4; any other story id
                // loads nothing.
                if (Processing_Activity.getStoryId(activity) == 0) {
                    templateLoader.loadTemplate("ocean_template_1.json");
                } else if (Processing_Activity.getStoryId(activity) == 1) {

                    templateLoader.loadTemplate("ocean_template_2.json");
                }


                if (Processing_Activity.getStoryId(activity) == 2) {

                    templateLoader.loadTemplate("ocean_template_3.json");

                } else if (Processing_Activity.getStoryId(activity) == 3) {

                    templateLoader.loadTemplate("ocean_template_4.json");

                }

            }
            else if (Processing_Activity.getTemplateId(activity) == 3) {

                // Story ids 0 to 3 map to summer_temp_1 to summer_temp_4 in the same pattern.
                if (Processing_Activity.getStoryId(activity) == 0) {
                    templateLoader.loadTemplate("summer_temp_1.json");
                } else if (Processing_Activity.getStoryId(activity) == 1) {

                    templateLoader.loadTemplate("summer_temp_2.json");
                }


                if (Processing_Activity.getStoryId(activity) == 2) {

                    templateLoader.loadTemplate("summer_temp_3.json");

                } else if (Processing_Activity.getStoryId(activity) == 3) {

                    templateLoader.loadTemplate("summer_temp_4.json");

                }

            }

            else if (Processing_Activity.getTemplateId(activity) == 0){

                // Story ids 0 to 3 map to christmas_temp_1 to christmas_temp_4 in the same
                // pattern.
                if (Processing_Activity.getStoryId(activity) == 0) {
                    templateLoader.loadTemplate("christmas_temp_1.json");
                } else if (Processing_Activity.getStoryId(activity) == 1) {

                    templateLoader.loadTemplate("christmas_temp_2.json");
                }


                if (Processing_Activity.getStoryId(activity) == 2) {

                    templateLoader.loadTemplate("christmas_temp_3.json");

                } else if (Processing_Activity.getStoryId(activity) == 3) {

                    templateLoader.loadTemplate("christmas_temp_4.json");

                }

            }

           else if (Processing_Activity.getTemplateId(activity) == 5) {



                // Template 5 has only three files, so story id 3 or any higher id loads nothing
                // here.
                if (Processing_Activity.getStoryId(activity) == 0) {
                    templateLoader.loadTemplate("love_temp_1.json");
                } else if (Processing_Activity.getStoryId(activity) == 1) {

                    templateLoader.loadTemplate("love_temp_2.json");
                }


                if (Processing_Activity.getStoryId(activity) == 2) {

                    templateLoader.loadTemplate("love_temp_3.json");

                }
            }

            else  if (Processing_Activity.getSourcePath(activity).equals("device")){

              Log.d(Processing_Activity.getLogTag(activity),"Enetr into the device load image");
                  // With a device source only story id 101 loads; other ids leave nothing loaded.
                  if (Processing_Activity.getStoryId(activity) == 101) {
                      Log.d(Processing_Activity.getLogTag(activity),"Enetr into the device load image with code 101");
                      templateLoader.loadDeviceTemplate(Processing_Activity.getSelectedTag(activity));
                }

            }


        } catch (Exception e) {
            e.printStackTrace();
            // The dialog is dismissed only on failure; on success this task never closes it.
            activity.loadingDialog.dismiss();
        }

        // The task produces no result, so it returns null and onPostExecute receives null.
        return null;
    }


    @Override
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);


    }
}
