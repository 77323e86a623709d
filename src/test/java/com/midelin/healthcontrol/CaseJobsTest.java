package com.midelin.healthcontrol;

import androidx.recyclerview.widget.RecyclerView;

import com.midelin.healthcontrol.activity.medicalrecords.CreateCaseFileActivity;
import com.midelin.healthcontrol.activity.medicalrecords.MedicalRecordsUploadedSuccessfullyActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Cases: the case list shows a case's pictures by category; a new case is uploaded from a photo taken. */
public class CaseJobsTest extends AppTest {

    @Test
    public void newCaseFromPhoto() throws Exception {
        startLoggedIn();
        tap("病例");
        assertTrue(host.screenText(), host.screenText().contains("\"化验单 1\"") && host.screenText().contains("\"处方笺 1\""));
        tap("bottom_photo_view");
        assertTrue(host.screenText(), host.current() instanceof CreateCaseFileActivity);
        tap("img_photo"); // asks for the camera, allowed; the camera takes the photo
        assertEquals(2, ((RecyclerView) host.find("photo_rv")).getAdapter().getItemCount()); // the photo, the add cell
        tap("tv_upload");
        assertTrue(host.screenText(), host.current() instanceof MedicalRecordsUploadedSuccessfullyActivity);
        assertTrue(server.requests().toString(), called("POST /v1/common/upload-image"));
        assertTrue(server.requests().toString(), called("POST /v1/medical/set-medical-records {info=1"));
        assertTrue(host.errors().toString(), host.errors().isEmpty());
    }
}
