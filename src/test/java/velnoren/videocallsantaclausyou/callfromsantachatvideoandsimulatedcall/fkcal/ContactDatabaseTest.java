package velnoren.videocallsantaclausyou.callfromsantachatvideoandsimulatedcall.fkcal;

import static org.junit.Assert.assertEquals;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ContactDatabaseTest {

    @Test
    public void savedCallersAreListedInOrderAndDeletedById() {
        ContactDatabase db = new ContactDatabase(RuntimeEnvironment.getApplication());
        db.open();
        db.addContact("Rudolph", "555-1", "7", "/img/r.png", "/vid/r.mp4", 0);
        db.addContact("Elf", "555-2", "300", "/img/e.png", "/vid/e.mp4", 0);
        List<CallItem> all = db.getAll();
        assertEquals(2, all.size());
        CallItem first = all.get(0);
        assertEquals("Rudolph|555-1|7|/img/r.png|/vid/r.mp4|0", first.getName() + "|" + first.getNumber() + "|"
                + first.getAge() + "|" + first.getImage() + "|" + first.getVideo() + "|" + first.getType());

        db.delete(first.getId());
        all = db.getAll();
        assertEquals(1, all.size());
        assertEquals("Elf", all.get(0).getName());
    }
}
