/*
 * Holds home page data: ContactEx lists of recommended users and doctors, a TbContact list of
 * groups, and HomePageImage and MomentsEx lists for the message center. Getters return the stored
 * lists and setters replace them whole.
 */
package com.cyvodex.ruyi.patient.domain.net;

import com.cyvodex.ruyi.model.ex.ContactEx;
import com.cyvodex.ruyi.model.ex.HomePageImage;
import com.cyvodex.ruyi.model.ex.MomentsEx;
import com.cyvodex.ruyi.patient.domain.TbContact;

import java.util.List;

public class HomePagerDateNet {
    // 首页 推荐关注 实体
    private List<ContactEx> users;
    private List<ContactEx> doctors;
    /**
     * Groups use TbContact rather than the ContactEx type used for users and doctors.
     */
    private List<TbContact> groups;
    // 首页 消息中心 实体
    private List<HomePageImage> images;
    private List<MomentsEx> moments;

    public List<ContactEx> getUsers() {
        return users;
    }

    public void setUsers(List<ContactEx> users) {
        this.users = users;
    }

    public List<ContactEx> getDoctors() {
        return doctors;
    }

    public void setDoctors(List<ContactEx> doctors) {
        this.doctors = doctors;
    }

    public List<TbContact> getGroups() {
        return groups;
    }

    public void setGroups(List<TbContact> groups) {
        this.groups = groups;
    }

    public List<HomePageImage> getImages() {
        return images;
    }

    public void setImages(List<HomePageImage> images) {
        this.images = images;
    }

    public List<MomentsEx> getMoments() {
        return moments;
    }

    /**
     * The parameter name differs from the field, but the call still replaces moments.
     */
    public void setMoments(List<MomentsEx> momentsEx) {
        this.moments = momentsEx;
    }

}
