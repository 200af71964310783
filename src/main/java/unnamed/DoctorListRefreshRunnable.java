/*
 * Rebinds the fragment's recommended-doctor view to a new DoctorGridAdapter over
 * owner.recommendDoctors; it touches views, so it must run on the UI thread.
 */
package unnamed;

class DoctorListRefreshRunnable implements Runnable {
    final MobileClinicsFragment owner;

    DoctorListRefreshRunnable(MobileClinicsFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.recommendList.setAdapter(new DoctorGridAdapter(owner.activity, owner.recommendDoctors));
    }
}
