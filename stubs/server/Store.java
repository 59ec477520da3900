package server;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Part of the stand-in backend (see Server): its in-memory state. Users and their profiles, the
 * SMS codes sent to mobiles, projects with their units (orgs), departments and members (with
 * their roles), and the records the projects hold: mails (invitations, applications and other
 * messages with a read flag), notices, approvals, folders, logs (diaries) and schedules.
 */
public class Store {

    /** A registered user. The password is kept here only and never answered. */
    public static class User {
        public String id;
        public String mobile;
        public String password;
        public String name = "";
        public long createTime;
        public String sex = "";
        public String mainPic = "";
        public String positionDesc = "";
        public String positionBdLatitude = "";
        public String positionBdLongitude = "";
        public String email = "";
        public String technical = "";
        /** Secrecy flags ("Y" or "N") by name, e.g. mobileSecrecy, sexSecrecy. */
        public final Map<String, String> secrecy = new LinkedHashMap<>();
        /** Skill tags. */
        public final List<Topic> topics = new ArrayList<>();
        /** Push switches ("Y" or "N") by name, e.g. approvePush, as user/updateSendMessage keeps them. */
        public final Map<String, String> pushSwitches = new HashMap<>();

        /** The user as the app reads it (LoginResponse's and RegisterResponseEntity's data). */
        public Map<String, Object> view() {
            Map<String, Object> view = new LinkedHashMap<>();
            view.put("id", id);
            view.put("mobile", mobile);
            view.put("name", name);
            return view;
        }
    }

    /** A skill tag of a user. */
    public static class Topic {
        public String id;
        public String name;
    }

    /** A project. status "0" = running; createPerson is the creator's user id. */
    public static class Project {
        public String id;
        public String totalName = "";
        public String shortName = "";
        public String title = "";
        public String info = "";
        public String beginTime = "";
        public String endTime = "";
        public String propertyOne = "";
        public String propertyOneName = "";
        public String propertyTwo = "";
        public String propertyTwoName = "";
        public String propertyThree = "";
        public String propertyThreeName = "";
        public String nodePromtp = "";
        public String status = "0";
        public String createPerson;
        public long createTime;
        public long updateTime;
        /** The project's images (urls), newest last. */
        public final List<String> images = new ArrayList<>();
    }

    /** A unit (company) taking part in a project. */
    public static class Org {
        public String id;
        public String projectId;
        public String orgName = "";
        public String shortName = "";
        public String typeName = "";
        public String orgType = "";
        public String title = "";
        public String createPerson;
        public long createTime;
    }

    /** A department of a unit in a project. */
    public static class Department {
        public String id;
        public String projectId;
        public String orgId;
        public String departmentName = "";
        public String title = "";
        public String createPerson;
        public long createTime;
    }

    /**
     * A user's membership of a project. level: 1 unit representative, 3 department head, 4
     * department member, 6 unit member. status: "0" in the project, "1" archived, "2" quit.
     */
    public static class Member {
        public String id;
        public String projectId;
        public String userId;
        public String orgId = "";
        public String departmentId = "";
        public int level = 6;
        public String status = "0";
        public String unameInProject = "";
        /** The user's own remark name for the project (beizhu). */
        public String remark = "";
        /** The title the member typed (levelName); while empty, the role's name is answered. */
        public String title = "";
        public String content = "";
        public long joinTime;

        public String levelName() {
            switch (level) {
                case 1:
                    return "单位代表";
                case 3:
                    return "部门负责人";
                case 4:
                    return "部门成员";
                default:
                    return "单位成员";
            }
        }
    }

    /**
     * A message to one user about a project, read or not. type is the app's mail type:
     * inviteJoinProject, joinproject, agreeJoinProject, roleconvert, projectApprove, diary,
     * schedule, deleteProject, quiteProject, operationQuite. handled: the invitation or
     * application was answered.
     */
    public static class Mail {
        public String id;
        public String projectId;
        public String type;
        public String fromUserId;
        public String toUserId;
        public boolean look;
        public boolean handled;
        public long createTime;
        /** Further fields of the mail (e.g. orgId, departmentId, level of an invitation). */
        public final Map<String, String> fields = new LinkedHashMap<>();
    }

    /** A project notice (kind "notice") or a project change record (kind "updateLog"). */
    public static class Notice {
        public String id;
        public String projectId;
        public String kind = "notice";
        public String title = "";
        public String content = "";
        public String userId;
        public long createTime;
        public final Set<String> readBy = new LinkedHashSet<>();
        /** "1" published, "0" waiting for review, "2" rejected by the reviewer. */
        public String status = "1";
        /** The images' urls, comma separated. */
        public String url = "";
        /** Attachments (NewMsgFilesBean fields), likers, comments (NewMsgCommentBean) and views (userId, time). */
        public final List<Map<String, Object>> resources = new ArrayList<>();
        public final Set<String> likedBy = new LinkedHashSet<>();
        public final List<Map<String, Object>> comments = new ArrayList<>();
        public final List<Map<String, Object>> looks = new ArrayList<>();
    }

    /** An approval request: the applicant, the approvers and those it is copied to. */
    public static class Approval {
        public String id;
        public String projectId;
        public String userId;
        public String type = "";
        public String title = "";
        public String status = "0";
        public long createTime;
        public final List<String> approvers = new ArrayList<>();
        public final List<String> lookers = new ArrayList<>();
    }

    /** A folder of a project's files; parentId "0" = top level. */
    public static class Folder {
        public String id;
        public String projectId;
        public String name = "";
        public String parentId = "0";
        public String userId;
        public String type = "project";
        public long createTime;
    }

    /**
     * A file kept in a folder: a project folder (type "project", fileId the folder, default ids
     * 127-130 included) or a folder of the user's shared (temporary) folder (type "shared",
     * fileId "0" = its root). url is where image/upload served the bytes.
     */
    public static class Resource {
        public String id;
        public String projectId = "";
        public String fileId = "0";
        public String name = "";
        public String url = "";
        public String size = "";
        public String content = "";
        public String level = "0";
        public String userId;
        public String type = "project";
        public long createTime;
    }

    /** A log (diary) written in a project, shown to lookUsers. */
    public static class Diary {
        public String id;
        public String projectId;
        public String userId;
        public String diaryType = "";
        public String title = "";
        public String content = "";
        public long createTime;
        public long updateTime;
        public final List<String> lookUsers = new ArrayList<>();
        public final Set<String> readBy = new LinkedHashSet<>();
        /** Attached resources by kind (image, video, voice, location, accessory). */
        public final Map<String, List<Map<String, Object>>> resources = new LinkedHashMap<>();
        /** Comments (NewLogCommentItem), likers, scores by scoring user, views (LookHistoryBean). */
        public final List<Map<String, Object>> comments = new ArrayList<>();
        public final Set<String> likes = new LinkedHashSet<>();
        public final Map<String, String> scores = new LinkedHashMap<>();
        public final List<Map<String, Object>> views = new ArrayList<>();
    }

    /** A schedule item of a user on a day (yyyy-MM-dd), shared with lookUsers. */
    public static class Schedule {
        public String id;
        public String projectId;
        public String userId;
        public String day;
        public String info = "";
        public String clock = "";
        public String sort = "";
        public String status = "0";
        public long createTime;
        public final List<String> lookUsers = new ArrayList<>();
        public final Set<String> readBy = new LinkedHashSet<>();
    }

    /** A published release of the app for a platform (typeKey, e.g. android). */
    public static class Release {
        public String id;
        public String typeKey;
        public int versionCode;
        public String versionName = "";
        public String description = "";
        public String downloadPath = "";
        public long createTime;
        /** The users who opened its system message. */
        public final Set<String> readBy = new LinkedHashSet<>();
    }

    private final SecureRandom random = new SecureRandom();
    private final Map<String, User> usersById = new LinkedHashMap<>();
    private final Map<String, User> usersByMobile = new HashMap<>();
    private final Map<String, Project> projects = new LinkedHashMap<>();
    private final Map<String, Org> orgs = new LinkedHashMap<>();
    private final Map<String, Department> departments = new LinkedHashMap<>();
    private final List<Member> members = new ArrayList<>();
    public final List<Mail> mails = new ArrayList<>();
    public final List<Notice> notices = new ArrayList<>();
    public final List<Approval> approvals = new ArrayList<>();
    public final List<Folder> folders = new ArrayList<>();
    public final List<Resource> resources = new ArrayList<>();
    public final List<Diary> diaries = new ArrayList<>();
    public final List<Schedule> schedules = new ArrayList<>();
    /** The app's releases in the order published. */
    public final List<Release> releases = new ArrayList<>();
    /** A user's remark name for a unit, key userId + "|" + orgId. */
    public final Map<String, String> unitRemarks = new HashMap<>();
    /** Key mobile + "|" + type (register, repassword, ...). */
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, String> lastSmsByMobile = new HashMap<>();

    /** A new record id: 32 upper-case hex digits. */
    public String newId() {
        return UUID.randomUUID().toString().replace("-", "").toUpperCase();
    }

    public User userByMobile(String mobile) {
        return usersByMobile.get(mobile);
    }

    public User user(String id) {
        return usersById.get(id);
    }

    public List<User> users() {
        return new ArrayList<>(usersById.values());
    }

    public User addUser(String mobile, String password) {
        User user = new User();
        user.id = newId();
        user.mobile = mobile;
        user.password = password;
        user.createTime = System.currentTimeMillis();
        usersById.put(user.id, user);
        usersByMobile.put(mobile, user);
        return user;
    }

    /** Binds the user's account to another mobile. */
    public synchronized void changeMobile(User user, String mobile) {
        usersByMobile.remove(user.mobile);
        user.mobile = mobile;
        usersByMobile.put(mobile, user);
    }

    /** Publishes a release of the app. */
    public Release addRelease(String typeKey, int versionCode, String versionName, String description, String downloadPath) {
        Release release = new Release();
        release.id = newId();
        release.typeKey = typeKey;
        release.versionCode = versionCode;
        release.versionName = versionName;
        release.description = description;
        release.downloadPath = downloadPath;
        release.createTime = System.currentTimeMillis();
        releases.add(release);
        return release;
    }

    public Release release(String id) {
        for (Release release : releases) {
            if (release.id.equals(id)) {
                return release;
            }
        }
        return null;
    }

    // ---- projects

    /** Creates a project; its creator becomes a member with level 1 (representative). */
    public Project addProject(User creator, String shortName, String totalName) {
        Project project = new Project();
        project.id = newId();
        project.shortName = shortName;
        project.totalName = totalName;
        project.createPerson = creator.id;
        project.createTime = System.currentTimeMillis();
        project.updateTime = project.createTime;
        projects.put(project.id, project);
        addMember(project, creator, null, null, 1);
        return project;
    }

    public Project project(String id) {
        return projects.get(id);
    }

    public List<Project> projects() {
        return new ArrayList<>(projects.values());
    }

    /** Removes the project with its memberships. */
    public void removeProject(Project project) {
        projects.remove(project.id);
        members.removeIf(m -> m.projectId.equals(project.id));
    }

    public Org addOrg(Project project, User creator, String orgName) {
        Org org = new Org();
        org.id = newId();
        org.projectId = project.id;
        org.orgName = orgName;
        org.shortName = orgName;
        org.createPerson = creator.id;
        org.createTime = System.currentTimeMillis();
        orgs.put(org.id, org);
        return org;
    }

    public Org org(String id) {
        return id == null ? null : orgs.get(id);
    }

    public List<Org> orgs(String projectId) {
        List<Org> list = new ArrayList<>();
        for (Org org : orgs.values()) {
            if (org.projectId.equals(projectId)) {
                list.add(org);
            }
        }
        return list;
    }

    public Department addDepartment(Org org, User creator, String departmentName) {
        Department department = new Department();
        department.id = newId();
        department.projectId = org.projectId;
        department.orgId = org.id;
        department.departmentName = departmentName;
        department.createPerson = creator.id;
        department.createTime = System.currentTimeMillis();
        departments.put(department.id, department);
        return department;
    }

    public Department department(String id) {
        return id == null ? null : departments.get(id);
    }

    /** Removes the department; its members stay in the unit without one. */
    public void removeDepartment(Department department) {
        departments.remove(department.id);
        for (Member member : members) {
            if (department.id.equals(member.departmentId)) {
                member.departmentId = "";
            }
        }
    }

    public List<Department> departments(String orgId) {
        List<Department> list = new ArrayList<>();
        for (Department department : departments.values()) {
            if (department.orgId.equals(orgId)) {
                list.add(department);
            }
        }
        return list;
    }

    /** Adds the user to the project (or updates the membership) with this unit, department and level. */
    public Member addMember(Project project, User user, Org org, Department department, int level) {
        Member member = member(project.id, user.id);
        if (member == null) {
            member = new Member();
            member.id = newId();
            member.projectId = project.id;
            member.userId = user.id;
            member.joinTime = System.currentTimeMillis();
            members.add(member);
        }
        member.orgId = org == null ? "" : org.id;
        member.departmentId = department == null ? "" : department.id;
        member.level = level;
        member.status = "0";
        return member;
    }

    public Member member(String projectId, String userId) {
        for (Member member : members) {
            if (member.projectId.equals(projectId) && member.userId.equals(userId)) {
                return member;
            }
        }
        return null;
    }

    /** The project's members, in the order they joined. */
    public List<Member> members(String projectId) {
        List<Member> list = new ArrayList<>();
        for (Member member : members) {
            if (member.projectId.equals(projectId)) {
                list.add(member);
            }
        }
        return list;
    }

    /** The user's memberships, in the order they joined. */
    public List<Member> memberships(String userId) {
        List<Member> list = new ArrayList<>();
        for (Member member : members) {
            if (member.userId.equals(userId)) {
                list.add(member);
            }
        }
        return list;
    }

    // ---- records

    public Mail addMail(String projectId, String type, String fromUserId, String toUserId) {
        return addMail(projectId, type, fromUserId, toUserId, new LinkedHashMap<>());
    }

    /** A mail with its further fields, which its push carries. */
    public Mail addMail(String projectId, String type, String fromUserId, String toUserId, Map<String, String> fields) {
        Mail mail = new Mail();
        mail.fields.putAll(fields);
        mail.id = newId();
        mail.projectId = projectId;
        mail.type = type;
        mail.fromUserId = fromUserId;
        mail.toUserId = toUserId;
        mail.createTime = System.currentTimeMillis();
        mails.add(mail);
        Pushes.mail(this, mail);
        return mail;
    }

    /** Makes a random 6-digit code for this mobile and type and keeps it. */
    public synchronized String newSmsCode(String mobile, String type) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(mobile + "|" + type, code);
        lastSmsByMobile.put(mobile, code);
        return code;
    }

    /** True when code is the one last sent for this mobile and type; a matching code is used up. */
    public synchronized boolean useSmsCode(String mobile, String type, String code) {
        String key = mobile + "|" + type;
        String sent = smsCodes.get(key);
        if (sent == null || !sent.equals(code)) {
            return false;
        }
        smsCodes.remove(key);
        return true;
    }

    public synchronized String lastSmsCode(String mobile) {
        return lastSmsByMobile.get(mobile);
    }
}
