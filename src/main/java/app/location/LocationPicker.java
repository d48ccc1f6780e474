/*
 * Drives three linked Android spinners that pick a division, then a district inside that division,
 * then an area inside that district, and reports every change through a callback. The constructor
 * fills three string-keyed lookup tables whose value arrays all hold a placeholder at index 0.
 * setupSpinners then fills the division spinner, gives the other two placeholder-only adapters and
 * attaches one listener to each spinner. Choosing a division rebinds the district spinner and
 * clears the area level, and choosing a district rebinds the area spinner. Each listener writes
 * the shared selected fields before calling notifyListener, so the callback sees all three levels
 * together.
 */
package app.location;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import java.util.HashMap;

/**
 * Holds both the lookup tables and the current selection in public fields. The selection fields
 * belong to the instance, not to a spinner, so if setupSpinners is called twice with different
 * spinners, both sets of listeners write the same three fields and report through the same
 * listener.
 */
public class LocationPicker {

    /**
     * Callback that receives the whole current selection after every item-selected event on any of
     * the three spinners, including events where the placeholder row is chosen.
     */
    public interface SelectionListener {
        /**
         * A level is null when its placeholder row is chosen or when a level above it has just
         * changed. It is still the initial empty string if no listener has written it yet. For
         * example, a district event that arrives before any division event reports division as the
         * empty string.
         */
        void onSelected(String division, String district, String area);
    }

    /**
     * Used by bindSpinner for every district and area adapter. The division adapter in
     * setupSpinners is built with that method's own ctx argument instead.
     */
    public Context context;
    /**
     * May be null. notifyListener checks for that on every call, and because the field is public,
     * a replacement takes effect from the next selection event.
     */
    public SelectionListener listener;
    /**
     * Keys are division names that must match the strings in the divisions array of setupSpinners
     * exactly, since lookup is an exact, case-sensitive string match. Each value lists that
     * division's districts in display order after a placeholder at index 0.
     */
    public HashMap<String, String[]> districtsByDivision = new HashMap<>();
    /**
     * Keys are district names exactly as they appear in the district arrays. The district listener
     * enables the area spinner only when the chosen name is a key here. This map is separate from
     * the division map, so a name such as Dhaka can be both a division key and a district key
     * without clashing.
     */
    public HashMap<String, String[]> areasByDistrict = new HashMap<>();
    /**
     * Keyed by area name alone, with no district in the key, so an area name that appears under
     * several districts resolves to one entry. For example, Bandar appears in both the Narayanganj
     * and the Chittagong area lists. No spinner in setupSpinners is bound to this map; sub-areas
     * can be looked up here with the area name passed to onSelected.
     */
    public HashMap<String, String[]> subAreasByArea = new HashMap<>();
    /**
     * Starts as the empty string and becomes a division name, or null for the placeholder, once
     * the division listener first runs. Callers of onSelected may therefore see either value
     * meaning no choice.
     */
    public String selectedDivision = "";
    /**
     * Written by both the division listener (always reset to null) and the district listener (a
     * name or null). It keeps the empty string only until one of them has run.
     */
    public String selectedDistrict = "";
    /**
     * Written by all three listeners. The division and district listeners reset it to null, and
     * only the area listener can set a name.
     */
    public String selectedArea = "";

    /**
     * The tables are filled here, before any spinner exists, so setupSpinners can rely on them
     * being complete. The context is kept for bindSpinner.
     */
    public LocationPicker(Context ctx, SelectionListener listener) {
        this.context = ctx;
        this.listener = listener;
        // populateData is final, so a subclass cannot replace the body that runs from this
        // constructor.
        populateData();
    }

    /**
     * Fills the three maps with put. A repeated call replaces each key's array with an equal one,
     * so the maps do not grow. Index 0 of every array is a placeholder, and the listeners treat
     * position 0 as no choice by position alone, not by its text. Any list added here must keep a
     * placeholder first. The order inside an array is the order shown in the spinner.
     */
    public final void populateData() {

        //###########District Data Start Here#############
        districtsByDivision.put("Chittagong", new String[]{
                "Select District", "Cumilla", "Feni", "Brahmanbaria", "Rangamati", "Noakhali", "Chandpur", "Lakshmipur", "Chittagong", "Coxs Bazar", "Khagrachari", "Bandarban"});

        // Each division array has one more entry than its district count: Rajshahi has 9 entries,
        // that is, the placeholder plus 8 districts, so a district at spinner position n is
        // districts[n].
        districtsByDivision.put("Rajshahi", new String[]{
                "Select District", "Sirajganj", "Pabna", "Bogura", "Rajshahi", "Natore", "Joypurhat", "Chapai Nawabganj", "Naogaon"});

        // The Khulna division key and the Khulna district key below live in different maps, so
        // both lookups succeed independently.
        districtsByDivision.put("Khulna", new String[]{
                "Select District", "Jashore", "Satkhira", "Meherpur", "Narail", "Chuadanga", "Kushtia", "Magura", "Khulna", "Bagerhat", "Jhenaidah"});

        // The Barisal array has 7 entries. Each of its 6 district names has a matching key in
        // areasByDistrict.
        districtsByDivision.put("Barisal", new String[]{
                "Select District", "Jhalakathi", "Patuakhali", "Pirojpur", "Barisal", "Bhola", "Barguna"});

        // The Sylhet array has 5 entries: the placeholder, Sylhet, Sunamganj, Maulvi Bazar and
        // Habiganj. Habiganj therefore sits at spinner position 4.
        districtsByDivision.put("Sylhet", new String[]{
                "Select District", "Sylhet", "Sunamganj", "Maulvi Bazar", "Habiganj"});

        // District strings must be spelled the same way here and as keys in areasByDistrict, or
        // the area spinner stays disabled for that district.
        districtsByDivision.put("Rangpur", new String[]{
                "Select District", "Dinajpur", "Gaibandha", "Kurigram", "Lalmonirhat", "Nilphamari", "Panchagarh", "Rangpur", "Thakurgaon"});

        // Dhaka has the longest district list, at 13 names plus the placeholder.
        districtsByDivision.put("Dhaka", new String[]{
                "Select District", "Narsingdi", "Gazipur", "Tangail", "Shariatpur", "Dhaka", "Munshiganj", "Rajbari", "Madaripur", "Gopalganj", "Faridpur", "Narayanganj", "Kishoreganj", "Manikganj"});

        // This is the last division key. All eight keys match the eight real entries in the
        // divisions array of setupSpinners, so the containsKey check there fails only for the
        // placeholder.
        districtsByDivision.put("Mymensingh", new String[]{
                "Select District", "Mymensingh", "Sherpur", "Jamalpur", "Netrokona"});

        //###########Area Data Start Here#############

        areasByDistrict.put("Dhaka", new String[]{
                "Select Area", "Adabor","Dhaka Airport","Badda","Banani","Bangshal","Bhashantek","Cantonment","Chawkbazar","Darussalam","Daskhinkhan","Demra","Dhamrai","Dhanmondi",
                "Dohar","Gandaria","Gulshan","Hazaribag","Jatrabari","Kafrul","Kalabagan","Kamrangirchar","Keraniganj","Khilgaon","Khilkhet","Kotwali","Lalbag","Mirpur",
                "Mohammadpur","Motijheel","Mugda","Nawabganj","New Market","Pallabi","Paltan","Purbachal","Ramna","Rampura","Rupnagar","Sabujbag","Savar","Shah Ali",
                "Shahbag","Shahjahanpur","Sher-E-Bangla Nagar","Shyampur","Sutrapur","Tejgaon","Tejgaon I/A","Turag","Uttara","Uttara West","Uttarkhan","Vatara","Wari",
                "Other"});

        // Each area array begins with the placeholder "Select Area". Several lists end with an
        // "Other" entry, which is an ordinary string to the spinner and has no sub-area key.
        areasByDistrict.put("Faridpur", new String[]{
                "Select Area", "Faridpur Sadar","Alfadanga","Bhanga","Boalmari","Charbhadrasan","Madhukhali","Nagarkanda","Sadarpur","Shaltha","Other"});

        // The area list's position numbers follow this array directly. For Gazipur, position 1 is
        // Gazipur Sadar and position 8 is Tongi.
        areasByDistrict.put("Gazipur", new String[]{
                "Select Area", "Gazipur Sadar","DUET Area","Joydebpur","Kaliakior","Kaliganj","kapasia","Sripur","Tongi"});

        areasByDistrict.put("Gopalganj", new String[]{
                "Select Area", "Gopalganj Sadar","Kashiani","Kotalipara","Muksudpur","Tungipara","Other"});

        areasByDistrict.put("Kishoreganj", new String[]{
                "Select Area", "Kishoreganj Sadar","Astagram","Bajitpur","Bhairab","Hossainpur","Itna","Karimganj","Katiadi","Kuliarchar","Mithamain","Nikli","Pakundia","Tarail"});

        areasByDistrict.put("Madaripur", new String[]{
                "Select Area", "Madaripur Sadar","Dasar","Kalkini","Rajoir","Shibchar"});

        areasByDistrict.put("Manikganj", new String[]{
                "Select Area", "Manikganj Sadar","Daulatpur","Ghior","Harirampur","Saturia","Shibalaya","Singair"});

        areasByDistrict.put("Munshiganj", new String[]{
                "Select Area", "Munshiganj Sadar","Gazaria","Lohajang","Sirajdikhan","Sreenagar","Tongibari"});

        areasByDistrict.put("Narayanganj", new String[]{
                "Select Area", "Narayanganj Sadar","Araihazar","Bandar","Rupganj","Siddirgonj","Sonargaon"});

        areasByDistrict.put("Narsingdi", new String[]{
                "Select Area", "Narsingdi Sadar","Belabo","Monohardi","Palash","Raipura","Shibpur"});

        areasByDistrict.put("Rajbari", new String[]{
                "Select Area", "Rajbari Sadar","Baliakandi","Goalanda","Kalukhali","Pangsha"});

        // Entries may hold spaces and parentheses; the area listener reports them verbatim through
        // onSelected.
        areasByDistrict.put("Shariatpur", new String[]{
                "Select Area", "Shariatpur Sadar","Bhedarganj","Damudya","Gosairhat","Jajira","Naria","Padma Bridge (South)","Sokhipur"});

        areasByDistrict.put("Tangail", new String[]{
                "Select Area", "Tangail Sadar","Basail","Bhuapur","Delduar","Dhanbari","Ghatail","Gopalpur","Kalihati","Madhupur","Mirzapur","Nagarpur","Sakhipur"});

        // Kuakata appears here and in the Patuakhali list. As an area it is only a display string,
        // so the duplication does not affect any lookup in this class.
        areasByDistrict.put("Barguna", new String[]{
                "Select Area", "Barguna Sadar","Amtali","Bamna","Betagi","Kuakata","Patharghata","Taltali"});

        // The Barisal area list has 17 entries including the placeholder and a trailing "Other".
        areasByDistrict.put("Barisal", new String[]{
                "Select Area", "Barisal Sadar","Agailijhara","Airport","Babuganj","Banaripara","Bondor","Bakerganj","Gaurnadi","Hizla","Jhalakathi","Kalapara","Kawnia","Mehendiganj","Muladi","Wazirpur","Other"});

        areasByDistrict.put("Bhola", new String[]{
                "Select Area", "Bhola Sadar","Burhanuddin","Char Fasson","Dakshin Aicha","Daulatkhan","Dularhat","Lalmohan","Manpura","Shoshivushon","Tazumuddin"});

        areasByDistrict.put("Jhalakathi", new String[]{
                "Select Area", "Jhalakathi Sadar","Kathalia","Mathbaria","Nalchity","Rajapur"});

        areasByDistrict.put("Patuakhali", new String[]{
                "Select Area", "Patuakhali Sadar","Bauphal","Dashmina","Dumki","Galachipa","Kalapara","Kuakata","Mirzaganj","Mahipur","Rangabali"});

        areasByDistrict.put("Pirojpur", new String[]{
                "Select Area", "Pirojpur Sadar","Bhandaria","Babuganj","Kaukhali","Mathbaria","Nazirpur","Nesarabad","Zianagar"});

        areasByDistrict.put("Bandarban", new String[]{
                "Select Area", "Bandarban Sadar","Ali Kadam","Lama","Naikhongchhari","Rowangchhari","Ruma","Thanchi"});

        areasByDistrict.put("Brahmanbaria", new String[]{
                "Select Area", "Brahmanbaria Sadar","Akhaura","Ashuganj","Bancharampur","Bijoynagar","Kasba","Nabinagar","Nasirnagar","Sarail","Shahbazpur Town"});

        areasByDistrict.put("Chandpur", new String[]{
                "Select Area", "Chandpur Sadar","Faridganj","Haimchar","Haziganj","Kachua","Matlab Dakkhin","Matlab Uttar","Shahrasti"});

        // Chittagong is at once a division key, a district key and the owner of this area list.
        // Each name is looked up in its own map, so the three uses stay separate.
        areasByDistrict.put("Chittagong", new String[]{
                "Select Area", "Akbor Shah","Anwara","Baijid bostami","Bakolia","Bandar","Banshkhali","Boalkhali","Chandanaish","Chandgaon","Chokbazar","Doublemooring","EPZ",
                "Fatikchhari","Hali Shohor","Hathazari","Kornafuli","Chittagong Kotwali","Khulshi","Lohagara","Mirsharai","Pahartali","Panchlaish","Patiya","Potenga","Rangunia",
                "Raozan","Sandwip","Satkania","Shodhorgat","Sitakunda","Other"});

        // This entry is split across lines only for layout. Java joins the literals into one array
        // of 19 strings.
        areasByDistrict.put("Cumilla", new String[]{
                "Select Area", "Cumilla Sadar","Barura","Brahmanpara","Burichong","Chandina","Chauddagram","Cumilla Sadar South","Daudkandi","Debidwar","Homna","Laksam","Lalmai","Meghna",
                "Monohorgonj","Muradnagar","Nangalkot","Titas","Other"});

        areasByDistrict.put("Coxs Bazar", new String[]{
                "Select Area", "Coxs Bazar Sadar","Chakaria","Eidgaon","Inani","Kutubdia","Maheshkhali","Pekua","Ramu","Teknaf","Ukhia"});

        areasByDistrict.put("Feni", new String[]{
                "Select Area", "Feni Sadar","Chagalnaiya","Daganbhyan","Fhulgazi","Parshuram","Sonagazi"});

        areasByDistrict.put("Khagrachari", new String[]{
                "Select Area", "Dighinala","Khagrachari","Lakshmichhari","Mahalchhari","Manikchhari","Matiranga","Panchhari","Ramgarh"});

        areasByDistrict.put("Lakshmipur", new String[]{
                "Select Area", "Lakshmipur Sadar","Komol Nagar","Raipur","Ramganj","Ramgati"});

        areasByDistrict.put("Noakhali", new String[]{
                "Select Area", "Noakhali Sadar","Begumganj","Chatkhil","Companyganj","Hatia","Kobirhat","Shenbag","Sonaimuri","Suborno Char"});

        areasByDistrict.put("Rangamati", new String[]{
                "Select Area", "Rangamati Sadar","Bagaichhari","Barkal","Belaichhari","Juraichhari","Kaptai","Kaukhali","Langadu","Nannerchar","Rajasthali"});

        // District keys in this map also serve as the strings the district listener reads back
        // through getSelectedItem, so the two spellings must stay identical.
        areasByDistrict.put("Khulna", new String[]{
                "Select Area", "Khulna Sadar","Aranghata","Batiaghata","Dacope","Daulatpur","Dighalia","Dumuria","Harintana","Khalishpur","Khanjahan Ali","Koyra","Labanchora",
                "Paikgachha","Phultala","Rupsa","Sonadanga","Terokhada","Other"});

        areasByDistrict.put("Bagerhat", new String[]{
                "Select Area", "Bagerhat Sadar","Chitalmari","Fakirhat","Kachua","Mollahat","Mongla","Morrelganj","Rampal","Sarankhola"});

        areasByDistrict.put("Chuadanga", new String[]{
                "Select Area", "Chuadanga Sadar","Alamdanga","Damurhuda","Jibannagar"});

        areasByDistrict.put("Jashore", new String[]{
                "Select Area", "Jashore Sadar","Abhaynagar","Bagherpara","Chaugachha","Jhikargachha","Keshabpur","Manirampur","Sharsha"});

        areasByDistrict.put("Jhenaidah", new String[]{
                "Select Area", "Jhenaidah Sadar","Harinakunda","Kaliganj","Kotchandpur","Maheshpur","Shailkupa"});

        areasByDistrict.put("Kushtia", new String[]{
                "Select Area", "Kushtia Sadar","Bheramara","Daulatpur","Khoksa","Kumarkhali","Mirpur"});

        areasByDistrict.put("Magura", new String[]{
                "Select Area", "Magura Sadar","Mohammadpur","Shalikha","Sreepur"});

        areasByDistrict.put("Meherpur", new String[]{
                "Select Area", "Meherpur Sadar","Angni","Mujib Nagar"});

        areasByDistrict.put("Narail", new String[]{
                "Select Area", "Narail Sadar","Kalia","Lohagara"});

        areasByDistrict.put("Satkhira", new String[]{
                "Select Area", "Satkhira Sadar","Assasuni","Debhata","Kalaroa","Kaliganj","Shyamnagar","Tala"});

        // District names repeated as area names, such as Mymensingh Sadar for Mymensingh, are
        // separate strings. Only the map a string is looked up in matters.
        areasByDistrict.put("Mymensingh", new String[]{
                "Select Area", "Mymensingh Sadar","Bhaluka","Dhobaura","Fulbaria","Gafargaon","Gauripur","Haluaghat","Ishwarganj","Muktagachha","Nandail","Phulpur","Trishal"});

        areasByDistrict.put("Jamalpur", new String[]{
                "Select Area", "Jamalpur Sadar","Baksiganj","Dewanganj","Islampur","Madarganj","Melandaha","Narundi Police I.C","Sarishabari","Other"});

        areasByDistrict.put("Netrokona", new String[]{
                "Select Area", "Netrokona Sadar","Atpara","Barhatta","Durgapur","Kalmakanda","Kendua","Khaliajuri","Madan","Mohanganj","Purbadhala"});

        areasByDistrict.put("Sherpur", new String[]{
                "Select Area", "Sherpur Sadar","Jhenaigati","Nakla","Nalitabari","Sreebardi"});

        // Sherpur appears here as a Bogura area and is also a district in the Mymensingh division.
        // Both uses work because areas and districts are looked up in different maps.
        areasByDistrict.put("Bogura", new String[]{
                "Select Area", "Bogura Sadar","Adamdighi","Dhunat","Dhupchanchia","Gabtail","Kahaloo","Nandigram","Sahajanpur","Sariakandi","Sherpur","Shibganj","Sonatala"});

        areasByDistrict.put("Chapai Nawabganj", new String[]{
                "Select Area", "Chapai Nawabganj Sadar","Bholahat","Gomastapur","Nachola","Shibganj"});

        areasByDistrict.put("Joypurhat", new String[]{
                "Select Area", "Joypurhat Sadar","Akkelpur","Kalai","Khetlal","Panchbibi"});

        areasByDistrict.put("Naogaon", new String[]{
                "Select Area", "Naogaon Sadar","Atrai","Badalgachhi","Dhamoirhat","Manda","Mohadevpur","Niamatpur","Patnitala","Porsha","Raninagar","Sapahar"});

        areasByDistrict.put("Natore", new String[]{
                "Select Area", "Natore Sadar","Begatipara","Baraigram","Gurudaspur","Lalpur","Singra"});

        areasByDistrict.put("Pabna", new String[]{
                "Select Area", "Pabna Sadar","Aminpur","Ataikula","Atghaia","Bera","Bhangura","Chatmohar","Faridpur","Ishwardi","Santhia","Sujanagar"});

        areasByDistrict.put("Rajshahi", new String[]{
                "Select Area", "Rajshahi Sadar","Bagha","Bagmara","Boalia","Charghat","Durgapur","Godagari","Mohanpur","Motihar","Paba","Puthia","Rajpara","Shahmokhdum","Tanore","Other"});

        // Long area names, such as Bangabandhu Bridge West, are shown and reported unchanged.
        areasByDistrict.put("Sirajganj", new String[]{
                "Select Area", "Sirajganj Sadar","Bangabandhu Bridge West","Belkuchi","Chauhali","Enayetpur","Kamarkhanda","Kazipur","Raiganj","Shahjadpur","Solonga","Tarash","Ullahpara"});

        areasByDistrict.put("Dinajpur", new String[]{
                "Select Area", "Dinajpur Sadar","Biral","Birampur","Birganj","Bochaganj","Chirir Bandar","Ghoraghat","Hakimpur","Kaharole","Khansama","Nawabganj","Parbatipur","Phulbari"});

        areasByDistrict.put("Gaibandha", new String[]{
                "Select Area", "Gaibandha Sadar","Fulchhari","Gobindaganj","Palashbari","Sadullapur","Saghata","Sundarganj"});

        areasByDistrict.put("Kurigram", new String[]{
                "Select Area", "Kurigram Sadar","Bhurungamari","Char Rajibpur","Chilmari","Nageshwari","Phulbari","Rajarhat","Rowmari","Ulipur"});

        areasByDistrict.put("Lalmonirhat", new String[]{
                "Select Area", "Lalmonirhat Sadar","Aditmari","Hatibandha","Kaliganj","Patgram"});

        areasByDistrict.put("Nilphamari", new String[]{
                "Select Area", "Nilphamari Sadar","Dimla","Domar","Jaldhaka","Kishoreganj","Saidpur"});

        areasByDistrict.put("Panchagarh", new String[]{
                "Select Area", "Panchagarh Sadar","Atwari","Boda","Debiganj","Tetulia"});

        areasByDistrict.put("Rangpur", new String[]{
                "Select Area", "Rangpur Sadar","Badarganj","Gangachara","Kaunia","Mitha pukur","Pirgachha","Pirganj","Taraganj"});

        areasByDistrict.put("Thakurgaon", new String[]{
                "Select Area", "Thakurgaon Sadar","Baliadangi","Haripur","Pirganj","Ranisankail"});

        areasByDistrict.put("Habiganj", new String[]{
                "Select Area", "Habiganj Sadar","Ajmiriganj","Bahubal","Baniachang","Chunarughat","Lakhai","Madhabpur","Nabiganj","Shaistagonj"});

        areasByDistrict.put("Maulvi Bazar", new String[]{
                "Select Area", "Maulvi Bazar Sadar","Barlekha","Juri","Kamalganj","Kulaura","Rajnagar","Sreemangal"});

        areasByDistrict.put("Sunamganj", new String[]{
                "Select Area", "Sunamganj Sadar","Bishwamvarpur","Chhatak","Derai","Dharampasha","Dowara Bazar","Jagannathpur","Jamalganj","Shanthiganj","Sulla","Tahirpur"});

        // Sylhet is the last area key. Its list mixes named areas and an "Other" entry in the same
        // order the spinner shows them.
        areasByDistrict.put("Sylhet", new String[]{
                "Select Area", "Sylhet Sadar","Airport","Balaganj","Beani Bazar","Bishwanath","Companiganj","Dakshin Surma","Fenchuganj","Golapganj","Gowainghat","Hazrat Shah Paran",
                "Jaintiapur","Jalalabad","Kanaighat","Kowtali","Mogla Bazar","Nobigonj","Osmani Nagar","South Surma","Zakiganj","Other"});


        //###########SubArea Data Start Here#############

        subAreasByArea.put("Adabor", new String[]{"Select Sub Area", "Baitul Aman Housing", "Dhaka Housing", "Monsurabad", "PC Culture Housing", "Sunibir Housing"});
        // Sub-area arrays start with "Select Sub Area" at index 0, following the same placeholder
        // rule as the other tables. Keys must match the area strings exactly to be found.
        subAreasByArea.put("Badda", new String[]{"Select Sub Area", "Aftab Nagar", "Badda DIT Project", "Beraid", "Khilbari Tek", "Merul Badda", "Middle Badda", "North Badda", "Satarkul","South Badda"});
        subAreasByArea.put("Bangshal", new String[]{"Select Sub Area", "Chankharpul", "Nazira Bazar", "Saat Rawza"});
        subAreasByArea.put("Cantonment", new String[]{"Select Sub Area", "ECB Chattar", "Manikdi", "Matikata"});
        subAreasByArea.put("Dhaka Airport", new String[]{"Select Sub Area", "Ashkona", "Hazi Camp", "Kurmitola"});
        subAreasByArea.put("Darussalam", new String[]{"Select Sub Area", "Gabtoli"});
        subAreasByArea.put("Daskhinkhan", new String[]{"Select Sub Area", "Aainusbag", "Faydabad", "Goaltek", "Kawlar", "Kazibari", "Mollapara", "Naddapara"});
        subAreasByArea.put("Demra", new String[]{"Select Sub Area", "Amulia", "Dogair", "Konapara", "Matuail", "Nayapara", "Sanarpar", "Sarulia"});
        subAreasByArea.put("Dhamrai", new String[]{"Select Sub Area", "Amta", "Baishkanda", "Balia", "Bhararia", "Chauhat", "Ganggutia", "Jadabpur", "Kulla", "Kushura", "Nannar","Roail", "Sanura", "Sombhag", "Suapur", "Sutipara"});
        subAreasByArea.put("Dhanmondi", new String[]{"Select Sub Area", "Dhanmondi 15", "Dhanmondi 32", "Elephant Road", "Rabindra Sorubar", "Shangkar", "Sobhanbagh", "Vuter Goli", "West Dhanmondi", "Zigatola"});
        subAreasByArea.put("Gandaria", new String[]{"Select Sub Area", "LPG Point", "Niketon"});
        subAreasByArea.put("Gulshan", new String[]{"Select Sub Area", "Baridhara", "Gulshan 1", "Gulshan 2", "Kalachandpur", "Mohakhali", "Nadda", "Niketon", "Shahjadpur"});
        subAreasByArea.put("Hazaribag", new String[]{"Select Sub Area", "Burhanpur", "Nawabganj", "Talibag"});
        subAreasByArea.put("Jatrabari", new String[]{"Select Sub Area", "Bibir Bagicha", "Dania", "Dolairpar", "Kajla", "Matuail", "Mir-Hazirbag", "Rayerbag", "Sheikhdi", "Shonir Akhra"});
        subAreasByArea.put("Kafrul", new String[]{"Select Sub Area", "Kochukhet", "Mohakhali DOHS", "West Kafrul"});
        subAreasByArea.put("Kalabagan", new String[]{"Select Sub Area", "Hatirpul", "Katabon", "Kathalbagan", "Panthapath"});
        subAreasByArea.put("Kamrangirchar", new String[]{"Select Sub Area","Hasan Nagar","Huzurpara","Karimbag","Sultanganj"});
        // Although this entry spans two source lines, it is still a single array of 18 strings.
        subAreasByArea.put("Keraniganj", new String[]{"Select Sub Area","Adarshanagar","Aga Nagar","Aminpara","Ati","Chunkutia","Godarbag","Guljarbag","Hasnabad","Jilmil RA","Kadamtali","Kaliganj",
                "Khejurbag","Konakhola","Malancha","Naya Bazar","Nazirbag","Zinzira"});
        subAreasByArea.put("Khilgaon", new String[]{"Select Sub Area","Adarshabag","Ansarbag","Basabo","Bhuyanpara","Goran","Kadamtala","Madartek","Meradia","Nandibag","Nandipara","Nobinbag",
                "Sipahibag","Taltola","Tilparara"});
        subAreasByArea.put("Khilkhet", new String[]{"Select Sub Area", "Barua", "Moddopara", "Namapara", "Nikunja 1", "Nikunja 2", "Noyanagor", "Uttarpara"});
        subAreasByArea.put("Lalbag", new String[]{"Select Sub Area", "Amligola", "Azimpur", "Bakshi Bazar", "Nawabganj", "Old Dhaka", "Palashi", "Rosulbag", "Sadarghat"});
        // Mirpur is also an area in the Kushtia list, so a lookup with that area name returns this
        // same array whichever district it came from.
        subAreasByArea.put("Mirpur", new String[]{"Select Sub Area", "60 Feet Road", "East Shewrapara","Gabtoli","Kallyanpur","Kazipara","Mirpur 1","Mirpur 10","Mirpur 11","Mirpur 12","Mirpur 13","Mirpur 14","Mirpur 2","Mirpur 6","Mirpur 7","Mirpur DOHS","Monipur","Paikpara","Pallabi","Pirerbag","Rupnagar","Senpara Parbata","Shewrapara","Shiyal Bari","West Shewrapara"});
        subAreasByArea.put("Mohammadpur", new String[]{"Select Sub Area", "40 Feet","Bosila","Chad Uddan","Chandmiya Housing","Chandrima Model Town","Dhaka Uddan Housing","Future Town Housing","Geneva Camp","Jafrabad","Kaderabad Housing Society","Katasur","Lalmatia","Mohammadia Housing Society","Nabi Nagar Housing","Noboudoy Housing","Rayer Bazar","Shekhertek","Shyamoli","Tallabag","Tikkapara"});
        subAreasByArea.put("Motijheel", new String[]{"Select Sub Area", "Arambag", "Baitul Mukarram", "Fakirapool", "Golapbagh", "Gopibag", "Komlapur", "Rajarbag", "Shantibag","Shantinagar"});
        subAreasByArea.put("Mugda", new String[]{"Select Sub Area", "Ahmedbag", "Jannatbag", "Manda", "Maniknagar", "Modinabag"});
        subAreasByArea.put("New Market", new String[]{"Select Sub Area","Nilkhet"});
        subAreasByArea.put("Pallabi", new String[]{"Select Sub Area", "Agunda", "Baigertek"});
        subAreasByArea.put("Paltan", new String[]{"Select Sub Area", "Naya Paltan", "Shantinagar"});
        // Sector names are stored as plain strings in the order written here, so they are shown in
        // exactly that order.
        subAreasByArea.put("Purbachal", new String[]{"Select Sub Area","300 Feet Road","Kuril Bishwa Road","Sector 1","Sector 2","Sector 3","Sector 4","Sector 5","Sector 6","Sector 7","Sector 8","Sector 9","Sector 10","Sector 11","Sector 12","Sector 13","Sector 14","Sector 15","Sector 16","Sector 17","Sector 18","Sector 19","Sector 20"});
        subAreasByArea.put("Ramna", new String[]{"Select Sub Area", "Banglamotor", "Eskaton", "Mogh Bazar", "Nayatola", "Segunbagicha"});
        subAreasByArea.put("Rampura", new String[]{"Select Sub Area", "Banasree", "Bou Bazar", "East Rampura", "Hazipara", "Mirbag", "Modhubag", "Mohanagar Project", "South Banasree", "Ullan", "West Rampura", "Banasree A Block","Banasree B Block","Banasree C Block", "Banasree D Block", "Banasree E Block", "Banasree F Block", "Banasree G Block", "Banasree H Block"});
        subAreasByArea.put("Sabujbag", new String[]{"Select Sub Area", "Ahammedbag", "Basabo", "Begunbari"});
        subAreasByArea.put("Savar", new String[]{"Select Sub Area", "Amin Bazar", "Anandapur", "Bank Colony", "Bank Town", "Bhatpara", "Bish Mail", "CRP Road", "Dilkushabag", "Genda", "Gerua", "Imandipur", "Islamnagar", "Kuturia", "Mojidpur"});
        subAreasByArea.put("Shah Ali", new String[]{"Select Sub Area", "Kazi Furi", "Turag City"});
        subAreasByArea.put("Shahjahanpur", new String[]{"Select Sub Area", "Gulbagh", "Malibag", "Mouchak", "Shahidbag", "Shantibag", "Siddheswari"});
        subAreasByArea.put("Sher-E-Bangla Nagar", new String[]{"Select Sub Area", "Agargaon"});
        subAreasByArea.put("Shyampur", new String[]{"Select Sub Area", "Jurain", "Meraj Nagar", "Muradpur", "Purba Jurain"});
        subAreasByArea.put("Sutrapur", new String[]{"Select Sub Area", "Gopibag", "Shamibag"});
        subAreasByArea.put("Tejgaon", new String[]{"Select Sub Area", "Arjatpara", "Bijoy Soroni", "Farmgate", "Kamarbari", "Kawran Bazar", "Nakhal Para", "Raja Bazar", "Shukrabad", "Tejkuni Para", "West Rajarbazar"});
        subAreasByArea.put("Tejgaon I/A", new String[]{"Select Sub Area", "Begunbari", "FDC Area", "Nabisco"});
        // The Uttara sector strings are listed as written rather than in numeric order, and the
        // spinner keeps that order.
        subAreasByArea.put("Uttara", new String[]{"Select Sub Area", "Abdullahpur", "Azampur", "Bamnartek", "Baunia", "Bhatuliya", "Diyabari", "House Building", "Kamarpara", "Rosdia", "Rupayan City",
                "Sector 1", "Sector 10", "Sector 11", "Sector 12", "Sector 13", "Sector 14", "Sector 18", "Sector 2", "Sector 3", "Sector 4", "Sector 5", "Sector 6", "Sector 7", "Sector 8",
                "Sector 9"});
        subAreasByArea.put("Uttarkhan", new String[]{"Select Sub Area", "Beparipara", "Gulgulia", "Master Bari", "Nowapara"});
        subAreasByArea.put("Vatara", new String[]{"Select Sub Area","100 Ft Road","Bashundhara R.A","Kuril","Natun Bazar","Nurer Chala","Sayeed Nagar","Solmaid"});
        subAreasByArea.put("Wari", new String[]{"Select Sub Area", "Narinda", "Sayedabad", "Tikatuli"});
        // From here on, most keys are district headquarters areas, the entries ending in Sadar,
        // matching the first real entry of the corresponding area lists.
        subAreasByArea.put("Faridpur Sadar", new String[]{"Select Sub Area","Alipur", "Ambika", "Chanmari", "Charkamlapur", "Chawk Bazar", "Guhalaxmipur", "Jhiltuly", "Khabaspur", "Sarda", "Tepakhola"});
        subAreasByArea.put("Gazipur Sadar", new String[]{"Select Sub Area", "Chandona", "Dakshin Chayabithy", "Gazipur Chowrasta", "Hariken", "Kashimpur", "Konabari", "Kudabo", "Mirer Bazar", "Pubail", "Rajbari", "Salna", "Sardagonj", "Shaha Para", "Shanti pollic", "Shanti polli", "Signboard", "Uttar Cyabithy", "Vuruliya"});
        subAreasByArea.put("Joydebpur", new String[]{"Select Sub Area", "Gonimunshir Tek", "Luxmipura", "Marialy", "Munshipara", "Paschim Bilashpur"});
        subAreasByArea.put("Kaliakior", new String[]{"Select Sub Area","Chandra"});
        subAreasByArea.put("Sripur", new String[]{"Select Sub Area","Mulaid"});
        subAreasByArea.put("Tongi", new String[]{"Select Sub Area","Dattapara"});
        subAreasByArea.put("Gopalganj Sadar", new String[]{"Select Sub Area","Arambag", "Betgram", "Bottola", "Chadmari", "Charmanikdah", "Ghosher Char", "Hemangon", "Mohammad Para", "Shikkhok Poli"});
        subAreasByArea.put("Kishoreganj Sadar", new String[]{"Select Sub Area", "Akhra Bazar", "Ekrampur", "Gaital", "Haibat Nagar", "Harua", "Kalapara", "Kharampatti", "Mukshedpur", "Nagua", "Nilgonj Road", "Ukilpara"});
        subAreasByArea.put("Madaripur Sadar", new String[]{"Select Sub Area", "Amirabad", "Badamtola", "Iterpool", "Mostofapur", "Panichatra", "Pathokkandi"});
        subAreasByArea.put("Manikganj Sadar", new String[]{"Select Sub Area", "Beutha", "Bongram R/A", "Gangadhorpotti", "Joyra", "Paschim Dasora", "Porra", "Uttar Seuta","Khalpar"});
        subAreasByArea.put("Munshiganj Sadar", new String[]{"Select Sub Area", "Kachari", "Manikpur", "Mathpara", "Muktarpur", "Panchasar", "Rampal", "Sipahipara"});
        subAreasByArea.put("Narayanganj Sadar", new String[]{"Select Sub Area", "Amlapara", "Beparipara", "Chanmari", "Chashara", "Godenail", "Hajiganj", "Isdair Bazar", "Kadamtoli", "Kutubail", "Masdair"});
        // Bandar is a single key, so both districts that list Bandar as an area share this
        // one-entry list.
        subAreasByArea.put("Bandar", new String[]{"Select Sub Area","Nobigonj"});
        subAreasByArea.put("Narsingdi Sadar", new String[]{"Select Sub Area", "Bashail", "Bilashdi", "Brahmondi", "Chinishpur", "Ghoradia", "Sangita", "Velanagar"});
        subAreasByArea.put("Rajbari Sadar", new String[]{"Select Sub Area", "Aladipur", "Bankpara", "Bhobanipur", "Binodpur", "Boro Pool", "Kazikanda", "Notun Bazar", "Sajjankanda"});
        subAreasByArea.put("Shariatpur Sadar", new String[]{"Select Sub Area", "Palong", "Chowrongi Mor"});
        subAreasByArea.put("Tangail Sadar", new String[]{"Select Sub Area", "Aat Pukur Par", "Adalot Para", "Adi Tangail", "Biswas Betka", "Capsule Market", "Choto Kalibari", "Dighulia", "Kodalia", "Polashtoli", "Sabalia"});
        subAreasByArea.put("Barguna Sadar", new String[]{"Select Sub Area", "Amtolar Par", "Bottola", "Charkalony", "Koraitola", "Lakurtola", "Thana Para", "Town Hall", "Ukil Potti"});
        subAreasByArea.put("Barisal Sadar", new String[]{"Select Sub Area", "Alekanda", "Amtola", "Bangla Bazar", "Kashipur", "Kazipara", "Nathullabad", "Rupatali", "Sagardi", "Vatikhana"});
        subAreasByArea.put("Bhola Sadar", new String[]{"Select Sub Area", "Bangla Bazar", "Kalibari Rd", "Muslim Para", "Ukil Para", "Zugirghol"});
        subAreasByArea.put("Jhalakathi Sadar", new String[]{"Select Sub Area", "Chowmatha", "College Road", "Jelepara", "Kamarpatti", "Pal Bari", "Paschim Chandkathi", "Purbo Chandkathi", "Thanar More"});
        subAreasByArea.put("Patuakhali Sadar", new String[]{"Select Sub Area", "Arambag", "Banani", "Hetalia", "Notun Bazar", "Shantibag", "Shobuzbag"});
        subAreasByArea.put("Pirojpur Sadar", new String[]{"Select Sub Area", "C I Para", "Khumuria", "Masimpur", "Palpara", "Saheb Para", "Shaikh Para", "Shikarpur"});
        subAreasByArea.put("Brahmanbaria Sadar", new String[]{"Select Sub Area", "Banik Para", "College Para", "Halder Para", "Kandi Para", "Kawtoli", "Kazi Para", "Moddopara", "Moulovi Para", "Munsef Para", "North Mourail", "Paik Para", "South Mourail", "Vadughar Bazar","West Medda"});
        subAreasByArea.put("Baijid bostami", new String[]{"Select Sub Area", "Bangla Bazar", "Chandra Nagar", "Oxygen", "Rahman Nagar"});
        subAreasByArea.put("Bakolia", new String[]{"Select Sub Area", "Dewan Bazar", "Hatkhola", "Hillview R/A", "Rahattarpul"});
        subAreasByArea.put("Chandgaon", new String[]{"Select Sub Area", "Bahaddarhat"});
        subAreasByArea.put("Chokbazar", new String[]{"Select Sub Area", "Chandanpura"});
        subAreasByArea.put("Doublemooring", new String[]{"Select Sub Area", "Agrabed", "Choumohoni", "Dewanhat", "Gosaildanga"});
        subAreasByArea.put("Fatikchhari", new String[]{"Select Sub Area", "Bibir Hat"});
        subAreasByArea.put("Hali Shohor", new String[]{"Select Sub Area", "Rampur"});
        subAreasByArea.put("Chittagong Kotwali", new String[]{"Select Sub Area", "Andar Killa", "Kazir Dewri", "Mehedibag"});
        subAreasByArea.put("Khulshi", new String[]{"Select Sub Area", "Bashundhara R/A", "Cosmopolitan", "GEC", "Hill View", "Khulshi RA", "Lal Khan Bazar", "Rose Valley RA", "Zakir Hossain Road"});
        subAreasByArea.put("Panchlaish", new String[]{"Select Sub Area", "Al Falah", "Badurtola", "Hamjarbeg", "Kapasgola", "Katalganj R/A", "Mohammadpur", "Muradpur", "Nasirabad", "Panchlaish R/A", "Sholokbahar", "Sholoshohor", "Sugandha"});
        subAreasByArea.put("Cumilla Sadar", new String[]{"Select Sub Area", "Bagichagoun", "Bhatpara", "Champaknagar", "Chawkbazar", "Chotora", "Chowmuhani", "Daulatpur", "Dharmapur", "Jhautola", "Kandirpar", "Kuchaituli", "Mogoltuli", "Muradpur", "Raajgonz", "Race Course", "Ranir Bazar", "South Chartha", "Thakur Para"});
        subAreasByArea.put("Cumilla Sadar South", new String[]{"Select Sub Area", "EPZ 1 No Gate"});
        subAreasByArea.put("Coxs Bazar Sadar", new String[]{"Select Sub Area", "Baharchara", "Burmese Market", "Dokkhin Tekpara", "Kolatoli", "Konarpara", "Pahartali", "Rumaliar Chara", "Taraboniar Chara", "Tek Para", "Uttor Tekpara"});
        subAreasByArea.put("Inani", new String[]{"Select Sub Area", "Inani Beach Point","Marine Drive","Himchori","Rezu Khal","Ukhiya Road"});
        subAreasByArea.put("Feni Sadar", new String[]{"Select Sub Area", "Arambag", "Barahipur", "Charipur", "College Road", "Daudpur", "Doctor Para", "Khajuriya", "Mohipal", "Shanti Company Road", "Shohortoli"});
        subAreasByArea.put("Lakshmipur Sadar", new String[]{"Select Sub Area", "Bagbari", "Chak Bazar", "Dokkhin Temuhoni", "Mandari", "Poddar Bazar", "Uttar Temuhoni"});
        subAreasByArea.put("Noakhali Sadar", new String[]{"Select Sub Area", "Maijdee", "Master Para", "Uttar Fakirpur"});
        subAreasByArea.put("Begumganj", new String[]{"Select Sub Area", "Chowmuhani", "Eklashpur"});
        subAreasByArea.put("Sonaimuri", new String[]{"Select Sub Area", "Sonapur"});
        subAreasByArea.put("Khulna Sadar", new String[]{"Select Sub Area", "Bagmara", "Bania Khamar", "Boikali Bazar", "Boyra", "Dolkhola", "Farazipara", "Goborchaka", "Gollamari", "Ikbalnogor", "Mistrypara", "Moulovipara", "Moylapota", "New Market", "Nirala", "PTI More","Tootpara"});
        subAreasByArea.put("Bagerhat Sadar", new String[]{"Select Sub Area", "Amlapara", "Basabati", "Doshani", "Harikhali", "Mitha Pukur", "Munigonj", "Sonatola"});
        subAreasByArea.put("Chuadanga Sadar", new String[]{"Select Sub Area", "Alukdia", "Cinema Hall Para", "Court Para", "Farm Para", "Gulshan Para", "Hatkalugonj", "Hospital Para", "Islam Para", "Kana Pukur Para", "Kedargonj", "Mohila College Para", "Mukti Para", "Polash Para", "Police Line", "Sabuj Para", "Thana Council Para"});
        subAreasByArea.put("Jashore Sadar", new String[]{"Select Sub Area", "Arabpur", "Bahadurpur", "Bajpara", "Chachra", "Dhormotola", "Jessore Airport", "Kazipara", "Khorki", "Manihar", "New Town", "Palbari", "Pulerhat", "Sheikhhadi"});
        subAreasByArea.put("Jhenaidah Sadar", new String[]{"Select Sub Area", "Adarshapara", "Arappur", "Bepari Para", "Chaklapara", "Hamdah", "Kalikapur", "Kanchannagar", "Master Para", "Pabohati", "Paglakanai", "Uposhohor Para"});
        subAreasByArea.put("Kushtia Sadar", new String[]{"Select Sub Area", "Adarshapara", "Aruapara", "Bou Bazar", "Courtpara", "Jamtola", "Kalishonkorpur", "Kataikhana", "Mazampur", "Mongol Baria", "PTI Road", "Rupnagar", "Tali Para"});
        subAreasByArea.put("Magura Sadar", new String[]{"Select Sub Area", "College Para", "Council Para", "Keshtapur", "Molla Para", "Parnanduali", "Ramnagar", "Vaina More"});
        subAreasByArea.put("Narail Sadar", new String[]{"Select Sub Area", "Aladatpur", "Baoakhali", "Mohishkhola", "Rupganj"});
        subAreasByArea.put("Satkhira Sadar", new String[]{"Select Sub Area", "Amtola More","Itagacha","Kadamtala","Modhu Mollardangi","Munjitpur","New Market","Polashpol"});
        subAreasByArea.put("Mymensingh Sadar", new String[]{"Select Sub Area", "Academy Road", "Amla Para", "Aqua", "Baghmara", "Boundary Road", "Brammopolly", "Charpara", "College Road", "Dapunia", "Dhopakhola", "Gohaikandi", "Golpukurpar", "Gulkibari", "Jamtola moor", "Kachijhuli", "Kewatkhali", "Khagdohor", "Kristopur", "Maskanda", "Naumahal", "Nayapara", "Outer Stadium", "Patgudam Rd", "Police Line", "Ponditpara", "Senbari", "Shankipara", "Vatikashor"});
        subAreasByArea.put("Jamalpur Sadar", new String[]{"Select Sub Area", "Amlapara", "Bank Colony", "Bokultola", "Bosepara", "Doripara", "Gatepar", "Kacharipara", "Lichutala", "Mukundabari", "Nayapara", "Sardarpara", "Shakervita", "Tomaltola More"});
        subAreasByArea.put("Netrokona Sadar", new String[]{"Select Sub Area", "Ananda Bazar", "Boro Bazar", "Chawkpara", "Goruhatta", "Islampur", "Jaynagar", "Kati", "Kazi Road", "Kurpar", "Muktarpara", "Nagra", "New Town", "Rajur Bazar", "Satpai"});
        subAreasByArea.put("Sherpur Sadar", new String[]{"Select Sub Area", "Bagraksha", "Chapatoli", "Goalpotti", "Kazibari", "Kharampur", "Madhabpur", "Nabinagar", "New Market", "Noyani Bazar", "Rajballavpur", "Shingpara"});
        subAreasByArea.put("Bogura Sadar", new String[]{"Select Sub Area", "Badurtola", "Bakshi Bazar", "Borogola", "Chalk Sutrapur", "Hajipara", "Jahurul Nagar", "Jalesharitola", "Rahman Nagar"});
        subAreasByArea.put("Chapai Nawabganj Sadar", new String[]{"Select Sub Area", "Arambag", "Baroghoria", "Belepukur", "Islampur", "Majhpara", "Professor Para", "Shahibag", "Shibtola", "Swarupnagar", "Upor Rajarampur"});
        subAreasByArea.put("Joypurhat Sadar", new String[]{"Select Sub Area", "Biswas Para", "Dewan Para", "Dhanmondi", "Khanjanpur", "Master para", "Natunhat", "Sabujnagar", "Santinagar", "Shaheb Para", "Shekhpara"});
        subAreasByArea.put("Naogaon Sadar", new String[]{"Select Sub Area", "Alupotti", "Baludanga", "Chak Anaet", "Chakdev", "Chakmukter", "College Para", "Kalitala", "Master Para", "Rojakpur", "Ukil Para"});
        subAreasByArea.put("Natore Sadar", new String[]{"Select Sub Area", "Alaipur", "Bolaripara", "Bonpara", "Chakrampur", "Horishpur", "Kanaikhali", "Kandivita", "Kathalbaria", "Mallickhati", "Mirpara"});
        subAreasByArea.put("Pabna Sadar", new String[]{"Select Sub Area", "Arifpur", "Atua", "Kafil Uddin Para", "Krishnapur", "Lashkarpur", "Mahendrapur", "Narayanpur", "Pailanpur", "Radhanagar", "Ramanandapur", "Satiany"});
        // Ishwardi matches the Ishwardi entry in the Pabna area list; sub-areas are found by area
        // name alone.
        subAreasByArea.put("Ishwardi", new String[]{"Select Sub Area", "EPZ Gate", "Rooppur Project Area", "Sara Ghat", "Pakshi", "Loknathpur"});
        subAreasByArea.put("Rajshahi Sadar", new String[]{"Select Sub Area", "Baharampur", "Baliapukur", "Basua", "Bhadra", "Binodpur", "Bornali", "Choto Bonagram", "Dingadoba", "Ghoramara", "Gonokpara", "Hatem Khan", "Hosenigonj", "Jhautola", "Kadirganj", "Katakhali", "Kazihata", "Kazla", "Koroitola", "Koyerdara", "Kumarpara", "Laxmipur", "Meherchandi", "Mohisbathan", "New Market", "Nowdapara", "Padma Residential Area", "Ponchoboti", "Ramchandrapur", "Sadhur More", "Sapura", "Sheikhpara", "Sheroil", "Sipaipara", "Terokhadia", "Tikapara", "Uposhohor", "Vatapara", "Zinnahnagor"});
        subAreasByArea.put("Sirajganj Sadar", new String[]{"Select Sub Area", "Bahirgola", "Dhanbandhi", "Ghospara", "Hossainpur", "Janpur", "Kalibari", "Kazipur Mor", "Masimpur", "Sayadhangara", "Shialkol", "Shohidgonj"});
        subAreasByArea.put("Dinajpur Sadar", new String[]{"Select Sub Area", "Fakir Para", "Golapbag", "Kalitola", "Masimpur", "Munshi Para", "Professor Para", "Ramnagar", "Suihari", "Uposhohor"});
        subAreasByArea.put("Gaibandha Sadar", new String[]{"Select Sub Area", "Bonar Para", "College Para", "Dokkhin Dhanghora", "Fakir Para", "Master Para", "Modoner Para", "Munshi Para", "Polash Para", "Purba Para", "Shapla Para", "Thana Para"});
        subAreasByArea.put("Kurigram Sadar", new String[]{"Select Sub Area", "Chorua Para", "Khalilganj", "Shobuj Para", "Taltola", "Vocational More"});
        subAreasByArea.put("Nilphamari Sadar", new String[]{"Select Sub Area", "Babu Para", "Chowrongi Mor", "Gachbari", "Kalibari", "Kalitola", "Kazi Para", "Kukha Para", "Shobuj Para", "Soudagor Para"});
        subAreasByArea.put("Domar", new String[]{"Select Sub Area", "Chilahati"});
        subAreasByArea.put("Saidpur", new String[]{"Select Sub Area", "Noyatola","Airport Road","Railway Gate","New Market","College Para","WAPDA Colony"});
        subAreasByArea.put("Panchagarh Sadar", new String[]{"Select Sub Area", "Dhakkamara", "Docro Para", "East Jalashi", "Islambag", "Mosjid Para", "Rowshanabag"});
        subAreasByArea.put("Rangpur Sadar", new String[]{"Select Sub Area", "Alomnagar", "Ashratpur", "Babukha", "Bala Para", "Bashundhara R/A", "Bou Bazar", "Darshana More", "Ganeshpur", "Gomosta Para", "Gurati Para", "Habib Nagar", "Islambag", "Jumma Para", "Kamal Kachna", "Kamar Para", "Kerani Para", "Khalifa Para", "Kotki Para", "Lalbag", "Lalkuthi", "Mulatol", "Munshi Para", "New Adarsha Para", "New Jummapara", "New Shenpara", "Pirzbad", "Purbo Shalbon", "Shantidhara", "Shatgara", "Shatgara Mistree Para"});
        subAreasByArea.put("Thakurgaon Sadar", new String[]{"Select Sub Area", "Ashram Para", "Boshir Para", "College Para", "Goal Para", "Gosh Para", "Hazi Para", "Islambag", "Kalibari","Sarkar Para", "Thakurgaon"});
        subAreasByArea.put("Habiganj Sadar", new String[]{"Select Sub Area", "Anwarpur", "Gosaipur", "Inatabad", "Natirabad", "North Shyamoli", "Rajnagar", "Sabujbag", "Shaistanagar", "Sultan Mahmudpur"});
        subAreasByArea.put("Maulvi Bazar Sadar", new String[]{"Select Sub Area", "Borhat", "Borobari", "Chandni Ghat", "Chowmohuna", "Court Road", "Dorga moholla", "Fata Bill", "Hilalpur", "Kalimabad", "Kazir Gaon", "Mostofapur", "Pagulia", "Sultanpur"});
        subAreasByArea.put("Sunamganj Sadar", new String[]{"Select Sub Area", "Ali Para", "Banani Para", "Hajipara", "Hason Nogor", "Jamtola", "Kalayea", "Kazir Point", "Mallikpur", "Notun Para", "Shologhar"});
        subAreasByArea.put("Sylhet Sadar", new String[]{"Select Sub Area", "Ambarkhana", "Chubra", "Kadamtoli", "Kanishail", "Kazitula", "Khadim Para", "Khasdabir", "Kollanpur", "Kumar Para", "Lama Para", "Lama Bazar", "Madina Market", "Majortila", "Mira Bazar", "Pathantula", "Payra", "Shibgonj", "Subid Bazar", "Tultikar", "Upashahar", "Zinda Bazar"});
        // This is the last put in populateData. After it returns, all three maps are complete and
        // the constructor finishes.
        subAreasByArea.put("Sylhet Airport", new String[]{"Select Sub Area", "Amberkhana", "Madina Market", "Tukerbazar", "Taltola", "Nijpat"});
    }

    /**
     * Creates a new adapter on every call, so a spinner never keeps a list from an earlier
     * division or district. Because the items array is passed directly, a spinner position equals
     * the array index, which the listeners rely on when they test pos == 0. This method uses the
     * stored context, not the ctx given to setupSpinners.
     */
    public final void bindSpinner(Spinner spinner, String[] items) {
        ArrayAdapter<String> adapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_item, items);
        // Sets the layout for rows in the open dropdown, which is separate from the layout of the
        // closed spinner given to the constructor above.
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
    }

    /**
     * Reads the three fields at call time, so it must run after a listener has finished updating
     * them. With no listener set, it does nothing.
     */
    public final void notifyListener() {
        if (listener != null)
            listener.onSelected(selectedDivision, selectedDistrict, selectedArea);
    }

    /**
     * Must run after construction, because the listeners read the tables that populateData filled.
     * A spinner holds a single item-selected listener, so calling this again on the same spinners
     * replaces the earlier listeners. The ctx argument is used only for the division adapter.
     */
    public void setupSpinners(Context ctx, Spinner divSpinner, Spinner distSpinner, Spinner areaSpinner) {
        // Local array that the division listener captures and indexes by position. Its eight names
        // after the placeholder all have keys in districtsByDivision.
        final String divisions[] = {"Select Divisions", "Dhaka", "Mymensingh", "Rajshahi", "Khulna", "Barisal", "Sylhet", "Rangpur", "Chittagong"};
        // The division spinner is built here instead of through bindSpinner, so it uses ctx rather
        // than the stored context.
        ArrayAdapter<String> divAdapter = new ArrayAdapter<>(ctx, android.R.layout.simple_spinner_item, divisions);
        divAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        divSpinner.setAdapter(divAdapter);
        // District and area start with a placeholder-only list, so nothing below the division can
        // be chosen until a division is picked.
        bindSpinner(distSpinner, new String[]{"Select District"});
        bindSpinner(areaSpinner, new String[]{"Select Area"});
        // Disabling both lower spinners enforces the top-down order. They are re-enabled only when
        // a real parent value with data is selected.
        distSpinner.setEnabled(false);
        areaSpinner.setEnabled(false);

        // Each division change reloads the district level and clears everything below it, then
        // reports the new state.
        divSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> p, View v, int pos, long id) {
                // Indexing the captured array gives the same string the adapter shows at that
                // position, because the adapter was built from this array.
                String div = divisions[pos];
                // Position 0 is the placeholder, so it maps to null rather than the text "Select
                // Divisions".
                selectedDivision = (pos == 0) ? null : div;
                // For a real division the key check passes. For example, position 6 is Sylhet,
                // whose entry has 5 items. The else branch handles the placeholder and any
                // division name that has no table entry.
                if (selectedDivision != null && districtsByDivision.containsKey(selectedDivision)) {
                    // The district spinner is given the division's own array, so district
                    // positions line up with that array's indices.
                    bindSpinner(distSpinner, districtsByDivision.get(selectedDivision));
                    distSpinner.setEnabled(true);
                } else {
                    // With no division chosen, the district spinner falls back to its single
                    // placeholder and is disabled again.
                    bindSpinner(distSpinner, new String[]{"Select District"});
                    distSpinner.setEnabled(false);
                }
                // Both lower levels are cleared even when the division did not really change.
                // Otherwise a district from the previous division, such as Gazipur under Dhaka,
                // would be reported alongside the new division.
                selectedDistrict = null;
                selectedArea = null;
                // The area spinner is rebound and disabled so it no longer shows an area from the
                // old district.
                bindSpinner(areaSpinner, new String[]{"Select Area"});
                areaSpinner.setEnabled(false);
                // After picking Sylhet, the callback receives Sylhet, null and null.
                notifyListener();
            }
            // No field changes and no callback is made, so the last reported selection stands.
            public void onNothingSelected(AdapterView<?> p) {}
        });

        // Each district change reloads the area level, clears the area and reports the new state.
        // The division is left as it is.
        distSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> p, View v, int pos, long id) {
                // The item is read from the spinner instead of a fixed array, because the district
                // list is replaced whenever the division changes. The item at pos is the same
                // string as the current array entry at pos.
                String dist = distSpinner.getSelectedItem().toString();
                // Position 0 is the district placeholder, so it maps to null.
                selectedDistrict = (pos == 0) ? null : dist;
                // For example, Habiganj at position 4 under Sylhet is a key whose list has 10
                // entries. The area spinner is bound to that list and enabled. The callback then
                // receives Sylhet, Habiganj and null.
                if (selectedDistrict != null && areasByDistrict.containsKey(selectedDistrict)) {
                    bindSpinner(areaSpinner, areasByDistrict.get(selectedDistrict));
                    areaSpinner.setEnabled(true);
                } else {
                    // For the placeholder, or a district without an area list, the area spinner
                    // returns to its single placeholder and is disabled.
                    bindSpinner(areaSpinner, new String[]{"Select Area"});
                    areaSpinner.setEnabled(false);
                }
                // The area is cleared on every district event so an area from another district is
                // never reported with this one.
                selectedArea = null;
                // Reports the division already stored together with the new district and the
                // cleared area.
                notifyListener();
            }
            // Leaves the fields and the callback alone, as the division listener does.
            public void onNothingSelected(AdapterView<?> p) {}
        });

        // The area is the last level. Its listener records the choice and reports it without
        // binding any further spinner.
        areaSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> p, View v, int pos, long id) {
                // Reads the item from the spinner, because the area list depends on the district
                // chosen.
                String area = areaSpinner.getSelectedItem().toString();
                // Following the Habiganj example, position 1 gives Habiganj Sadar, and the
                // callback receives Sylhet, Habiganj and Habiganj Sadar. Position 0 reports null
                // for the area.
                selectedArea = (pos == 0) ? null : area;
                // The callback receives only division, district and area; sub-areas are not part
                // of it.
                notifyListener();
            }
            // Nothing changes and no callback is made when the area spinner loses its selection.
            public void onNothingSelected(AdapterView<?> p) {}
        });
    }
}
