/*
 * Shows the name of the GroupItem passed as the Serializable extra "selectedItem", and the join
 * button hands its link to whichever app handles ACTION_VIEW for it.
 */
package whatsapp.group.ngen.com.groupforwhatsapp;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ngen.groupforwhatsapp.R;

import whatsapp.group.ngen.com.groupforwhatsapp.model.GroupItem;

/**
 * Shows the "selectedItem" group; its join button opens the group's link.
 */
public class JoinGroupActivity extends Activity {

    private GroupItem group;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_join_group);
        // Without that extra, group is null and the next line throws, so every caller must put it.
        group = (GroupItem) getIntent().getSerializableExtra("selectedItem");
        ((TextView) findViewById(R.id.groupName)).setText(group.name);
    }

    public void joinGroup(View view) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(group.link)));
    }
}
