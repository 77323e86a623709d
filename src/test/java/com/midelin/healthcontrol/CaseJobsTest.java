package com.midelin.healthcontrol;

import androidx.recyclerview.widget.RecyclerView;

import com.midelin.healthcontrol.activity.healthfile.activity.HealthFilesActivity;
import com.midelin.healthcontrol.activity.medicalrecords.CaseDetailActivity;
import com.midelin.healthcontrol.activity.medicalrecords.CreateCaseFileActivity;
import com.midelin.healthcontrol.activity.medicalrecords.MedicalPhotoFixActivity;
import com.midelin.healthcontrol.activity.medicalrecords.MedicalRecordsUploadedSuccessfullyActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Cases: the case list shows a case's pictures by category; a new case is uploaded from a photo taken; deleting the only
 * case leaves the empty list; a case's pictures edited. */
public class CaseJobsTest extends AppTest {

    @Test
    public void newCaseFromPhoto() throws Exception {
        startLoggedIn();
        tap("病例");
        // The seeded case's pictures, counted by category: one 化验单, one 处方笺.
        assertTrue(host.screenText(), host.screenText().contains("\"化验单 1\"") && host.screenText().contains("\"处方笺 1\""));
        tap("bottom_photo_view");
        assertTrue(host.screenText(), host.current() instanceof CreateCaseFileActivity);
        tap("img_photo"); // asks for the camera, allowed; the camera takes the photo
        assertEquals(2, ((RecyclerView) host.find("photo_rv")).getAdapter().getItemCount()); // the photo, the add cell
        tap("tv_upload");
        assertTrue(host.screenText(), host.current() instanceof MedicalRecordsUploadedSuccessfullyActivity);
        assertTrue(server.requests().toString(), called("POST /v1/common/upload-image"));
        // The new case's fields start with info=1. The rest are not pinned.
        assertTrue(server.requests().toString(), called("POST /v1/medical/set-medical-records {info=1"));
        assertTrue(host.errors().toString(), host.errors().isEmpty());
    }

    /** A new case's pictures, edited: back from a picture keeps them all; one deleted there, the rest are saved. */
    @Test
    public void editingACaseKeepsItsPictures() throws Exception {
        startLoggedIn();
        tap("病例");
        tap("bottom_photo_view");
        tap("img_photo");
        // Position 1 is the add cell after the first photo. Tapping it takes the second.
        tapItem("photo_rv", 1); // a second photo
        tap("tv_upload");
        tap("完成");
        tap("整理中");
        tap("更多");
        tap("修改");
        // The same RecyclerView is read again after the picture screen, so the counts show the
        // edit screen kept its list.
        RecyclerView pictures = (RecyclerView) host.find("photo_rv");
        assertEquals(3, pictures.getAdapter().getItemCount()); // two pictures, the add cell
        tap("img_photo");
        assertTrue(host.screenText(), host.current() instanceof MedicalPhotoFixActivity);
        // Back from a picture without changes must leave both pictures.
        host.back();
        assertEquals(3, pictures.getAdapter().getItemCount());

        tap("img_photo");
        tap("tv_del");
        tap("tv_ok"); // 删除 in the dialog
        tap("ll_back");
        // One picture and the add cell.
        assertEquals(2, pictures.getAdapter().getItemCount());
        tap("保存");
        assertTrue(host.screenText(), host.current() instanceof MedicalRecordsUploadedSuccessfullyActivity);
        // The deleted picture is removed by its own call, not only left out of the save.
        assertTrue(server.requests().toString(), called("POST /v1/medical/del-medical-pics"));
        assertTrue(host.errors().toString(), host.errors().isEmpty());
    }

    @Test
    public void deletingTheOnlyCaseLeavesTheEmptyList() throws Exception {
        startLoggedIn();
        tap("病例");
        tap("北京朝阳医院 内分泌科");
        assertTrue(host.screenText(), host.current() instanceof CaseDetailActivity);
        tap("更多");
        tap("删除");
        assertEquals("确定要删除病历？", text("tv_title"));
        tap("确定");
        assertTrue(host.screenText(), host.current() instanceof HealthFilesActivity);
        // The only case is gone, so the empty text shows.
        assertEquals("暂无病例", text("no_have_case_tv"));
        assertFalse(host.screenText(), host.screenText().contains("北京朝阳医院"));
        // Deletion goes out as a set-medical-records call carrying status=9, not to a separate
        // endpoint.
        assertTrue(server.requests().toString(), server.requests().stream()
                .anyMatch(r -> r.startsWith("POST /v1/medical/set-medical-records {") && r.contains("status=9")));
        assertTrue(host.errors().toString(), host.errors().isEmpty());
    }
}
