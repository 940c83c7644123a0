/*
 * Sets up the shared app context and main-thread Handler once. It then describes six stored entity
 * types property by property, serializes that description into bytes, and opens the database store
 * from those bytes, keeping the store in StoreHelper.store for the rest of the app. Every entity
 * description is finished before the model table is written, and the bytes go to BoxStoreBuilder
 * together with one entity info object per declared entity. If opening reports a corrupt file,
 * opening is tried once more in recovery mode.
 */
package com.torroro.translation;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.util.Log;

import box.PropertyBuilder;
import box.ModelBuilder;
import box.BoxStoreBuilder;

import com.torroro.translation.data.TextTranslatedInfoEntityInfo;
import com.torroro.translation.data.VideoTranslatedInfoSchema;
import com.torroro.translation.user.UserInfoEntityInfo;

import io.objectbox.exception.FileCorruptException;
import io.objectbox.model.ValidateOnOpenMode;

import logging.AppLog;

import java.nio.Buffer;

import ui.Globals;
import ui.AppInfo;

import app.profile.BaselineProfileWriter;

import core.MainThread;

import util.StoreHelper;
import io.objectbox.model.IdUid;

import com.torroro.translation.data.BannerInfoEntityInfo;
import com.torroro.translation.data.DocumentTranslatedInfoEntityInfo;
import com.torroro.translation.data.GlobalConfigInfoEntityInfo;

import flat.FlatBuilder;

public class BackLightApplication extends Application
{

    public BackLightApplication()
    {
    }

    /**
     * Application.onCreate runs before any activity of the app is created, so the store and the
     * AppInfo fields are ready before MainActivity starts.
     */
    @Override
    public final void onCreate()
    {
        super.onCreate();
        AppInfo appinfo = Globals.settings;
        // The enabled flag makes this setup run only once per AppInfo instance. new Handler()
        // binds to the current thread's Looper, which here is the main thread, and
        // MainThread.handler shares that same Handler.
        if (!appinfo.enabled)
        {
            appinfo.context = this;
            AppInfo.appContext = this;
            MainThread.handler = appinfo.handler = new Handler();
            AppLog.d("MyAppContext", "init context");
            appinfo.enabled = true;
        }
        // Describes the database model of every stored entity
        ModelBuilder modelbuilder = new ModelBuilder();
        // The last-entity pair, 9 and 211551252894668277, equals GlobalConfigInfo's setPrimary
        // pair below, the highest entity id declared. No indexes or relations are declared, so
        // their last ids are 0.
        modelbuilder.lastEntityId = 9;
        modelbuilder.lastEntityUid = 211551252894668277L;
        modelbuilder.lastIndexId = 0;
        modelbuilder.lastIndexUid = 0L;
        modelbuilder.lastRelationId = 0;
        modelbuilder.lastRelationUid = 0L;
        BaselineProfileWriter bannerInfo = new BaselineProfileWriter(modelbuilder, "BannerInfo");
        // setPrimary gives the entity's id and uid. setExtra repeats the pair of the entity's
        // highest-numbered property: here 5 and 7024768754303965212, which is also the pair of the
        // "type" property below. Every entity in this method keeps to that pattern.
        bannerInfo.setPrimary(8, 4047291042381205501L);
        bannerInfo.setExtra(5, 7024768754303965212L);
        bannerInfo.markDirty();
        // Each entity's "id" property has property id 1 and is marked as the primary key. The
        // other properties are added with startEntry and get their id pair in the same chained
        // call.
        PropertyBuilder bannerIdProperty = bannerInfo.startEntry(6, "id");
        bannerIdProperty.setId(1, 3446909874367980616L);
        bannerIdProperty.markPrimaryKey();
        bannerInfo.startEntry(5, "bannerId").setId(2, 1590521015273419890L);
        bannerInfo.startEntry(9, "url").setId(3, 7641129011276452603L);
        bannerInfo.startEntry(9, "link").setId(4, 5688683110115144559L);
        bannerInfo.startEntry(9, "type").setId(5, 7024768754303965212L);
        bannerInfo.finish();
        BaselineProfileWriter documentInfo = new BaselineProfileWriter(modelbuilder, "DocumentTranslatedInfo");
        documentInfo.setPrimary(3, 1228980105997884099L);
        // setExtra uses 18, which is finalName's id, even though finalName is declared fourth;
        // property ids don't follow declaration order.
        documentInfo.setExtra(18, 753475990287507659L);
        documentInfo.markDirty();
        PropertyBuilder documentIdProperty = documentInfo.startEntry(6, "id");
        documentIdProperty.setId(1, 8522677780610085662L);
        documentIdProperty.markPrimaryKey();
        documentInfo.startEntry(9, "type").setId(2, 8652243974524291030L);
        documentInfo.startEntry(9, "name").setId(3, 5069512915201957506L);
        // The id and uid pairs identify entities and properties in the stored model, so an
        // existing pair has to stay unchanged while the data it describes is kept.
        documentInfo.startEntry(9, "finalName").setId(18, 753475990287507659L);
        documentInfo.startEntry(9, "date").setId(4, 8987892934949536280L);
        documentInfo.startEntry(9, "uriString").setId(8, 428621198808139783L);
        documentInfo.startEntry(9, "scrLanguage").setId(6, 8151421069222936010L);
        documentInfo.startEntry(9, "scrLanguageName").setId(16, 5803439159181422293L);
        documentInfo.startEntry(9, "targetLanguage").setId(7, 6573319406954257584L);
        documentInfo.startEntry(9, "targetLanguageName").setId(17, 5424226974364729831L);
        documentInfo.startEntry(1, "isDocType").setId(9, 4408823298150997728L);
        documentInfo.startEntry(5, "taskId").setId(10, 8921823569627683747L);
        documentInfo.startEntry(9, "downloadUrl").setId(11, 281730788390832071L);
        documentInfo.startEntry(5, "status").setId(12, 2128803815638413000L);
        documentInfo.startEntry(9, "schedule").setId(13, 8894511307000061923L);
        documentInfo.startEntry(9, "tipMessage").setId(14, 489947035784048637L);
        documentInfo.startEntry(5, "waitTime").setId(15, 6452869780943004771L);
        documentInfo.finish();
        BaselineProfileWriter configInfo = new BaselineProfileWriter(modelbuilder, "GlobalConfigInfo");
        // This entity's property ids are 1, 2, 4, 5, 6, 9, 10 and 8, with 3 and 7 absent. setExtra
        // takes 10 (vipRule), the largest, and not 8 (licenseLink), which is declared last.
        configInfo.setPrimary(9, 211551252894668277L);
        configInfo.setExtra(10, 606540933801412462L);
        configInfo.markDirty();
        PropertyBuilder configIdProperty = configInfo.startEntry(6, "id");
        configIdProperty.setId(1, 2958855312543042430L);
        configIdProperty.markPrimaryKey();
        configInfo.startEntry(1, "hasShowLicense").setId(2, 4996823733732094901L);
        configInfo.startEntry(9, "supportLanguage").setId(4, 4588067828186349035L);
        configInfo.startEntry(9, "needSupportVersion").setId(5, 1635316775288906716L);
        configInfo.startEntry(9, "translationFilter").setId(6, 2177233685532879932L);
        configInfo.startEntry(9, "beanRule").setId(9, 6729632797375685279L);
        configInfo.startEntry(9, "vipRule").setId(10, 606540933801412462L);
        configInfo.startEntry(9, "licenseLink").setId(8, 188822952952751057L);
        configInfo.finish();
        BaselineProfileWriter textInfo = new BaselineProfileWriter(modelbuilder, "TextTranslatedInfo");
        textInfo.setPrimary(1, 7017234128888531391L);
        textInfo.setExtra(9, 7359681891924298031L);
        textInfo.markDirty();
        PropertyBuilder textIdProperty = textInfo.startEntry(6, "id");
        textIdProperty.setId(1, 2744586162145610844L);
        textIdProperty.markPrimaryKey();
        textInfo.startEntry(9, "scrText").setId(2, 836841219858771170L);
        textInfo.startEntry(9, "scrLanguageCode").setId(7, 7049160270991418128L);
        textInfo.startEntry(9, "targetText").setId(6, 8305940309432310819L);
        textInfo.startEntry(9, "targetLanguageCode").setId(9, 7359681891924298031L);
        textInfo.finish();
        BaselineProfileWriter userInfo = new BaselineProfileWriter(modelbuilder, "UserInfo");
        // Entity id 6 and the highest property id 6 are separate numbering spaces. Entities use 8,
        // 3, 9, 1, 6 and 4 while each entity's properties start again at 1, and the two pairs here
        // differ in their uids.
        userInfo.setPrimary(6, 2597317303182332681L);
        userInfo.setExtra(6, 8789886856434335701L);
        userInfo.markDirty();
        PropertyBuilder userIdProperty = userInfo.startEntry(6, "id");
        userIdProperty.setId(1, 3863536901929547402L);
        userIdProperty.markPrimaryKey();
        userInfo.startEntry(9, "userId").setId(2, 8935738760011118484L);
        userInfo.startEntry(9, "name").setId(3, 8301162282590584547L);
        userInfo.startEntry(9, "phone").setId(4, 7422331419395425594L);
        userInfo.startEntry(9, "token").setId(5, 633324558568217638L);
        userInfo.startEntry(9, "unionId").setId(6, 8789886856434335701L);
        userInfo.finish();
        BaselineProfileWriter videoInfo = new BaselineProfileWriter(modelbuilder, "VideoTranslatedInfo");
        // Here setExtra carries 19, the pair of finalName, the highest of the property ids 1 to
        // 19.
        videoInfo.setPrimary(4, 8054425282721226008L);
        videoInfo.setExtra(19, 1012465554846800154L);
        videoInfo.markDirty();
        PropertyBuilder videoIdProperty = videoInfo.startEntry(6, "id");
        videoIdProperty.setId(1, 1400080145087138755L);
        videoIdProperty.markPrimaryKey();
        videoInfo.startEntry(9, "name").setId(2, 1260649116416483904L);
        videoInfo.startEntry(9, "finalName").setId(19, 1012465554846800154L);
        videoInfo.startEntry(9, "date").setId(3, 1574628104279340703L);
        videoInfo.startEntry(9, "uriString").setId(7, 747683397847584962L);
        videoInfo.startEntry(9, "scrLanguage").setId(4, 6675618212516473391L);
        videoInfo.startEntry(9, "scrLanguageName").setId(9, 570099638002646599L);
        videoInfo.startEntry(9, "targetLanguage").setId(5, 2936931985117458249L);
        videoInfo.startEntry(9, "targetLanguageName").setId(10, 602093829937163764L);
        videoInfo.startEntry(9, "size").setId(6, 9113934582468959343L);
        videoInfo.startEntry(9, "path").setId(8, 8930715587449683684L);
        videoInfo.startEntry(5, "taskId").setId(11, 1326514764173647034L);
        videoInfo.startEntry(9, "downloadUrl").setId(12, 4085107976965080199L);
        videoInfo.startEntry(5, "status").setId(13, 4371600671172964990L);
        videoInfo.startEntry(9, "schedule").setId(14, 8349144419375503415L);
        videoInfo.startEntry(9, "tipMessage").setId(15, 8346138406671419819L);
        videoInfo.startEntry(5, "waitTime").setId(16, 1501414695642628893L);
        videoInfo.startEntry(5, "durationSec").setId(17, 4934161090481338736L);
        videoInfo.startEntry(9, "alignment").setId(18, 4734463736087992231L);
        videoInfo.finish();
        // Serializes the model table into a byte array
        FlatBuilder flatbuilder = modelbuilder.builder;
        // The name string and the entity list are written before startTable, so the table below
        // only refers to objects already in the buffer.
        int nameOffset = flatbuilder.createString("default");
        int entitiesOffset = modelbuilder.createEntity(modelbuilder.entityOffsets);
        flatbuilder.startTable(9);
        flatbuilder.addOffset(1, nameOffset);
        flatbuilder.addInt(0, 2);
        flatbuilder.addLong(2, 1L);
        flatbuilder.addOffset(3, entitiesOffset);
        // All three last ids were set above (9, 0 and 0), so each of the three IdUid structs is
        // written; a null would leave its slot out of the table.
        Integer lastEntityId = modelbuilder.lastEntityId;
        if (lastEntityId != null)
        {
            flatbuilder.addStruct(4, IdUid.createIdUid(flatbuilder, lastEntityId.intValue(), modelbuilder.lastEntityUid));
        }
        Integer lastIndexId = modelbuilder.lastIndexId;
        if (lastIndexId != null)
        {
            flatbuilder.addStruct(5, IdUid.createIdUid(flatbuilder, lastIndexId.intValue(), modelbuilder.lastIndexUid));
        }
        Integer lastRelationId = modelbuilder.lastRelationId;
        if (lastRelationId != null)
        {
            flatbuilder.addStruct(7, IdUid.createIdUid(flatbuilder, lastRelationId.intValue(), modelbuilder.lastRelationUid));
        }
        int tableEnd = flatbuilder.endTable();
        flatbuilder.writeVtableEntry(flatbuilder.vtableOffset, 4);
        flatbuilder.writeVtableEntry(4, 0);
        flatbuilder.finish(flatbuilder.offset() - tableEnd + 4);
        ((Buffer) flatbuilder.buffer).position(flatbuilder.startPos);
        flatbuilder.finished = true;
        // These bytes are the model handed to BoxStoreBuilder. The entity infos added next match
        // the six entities declared above, one each and in the same order.
        byte[] modelBytes = flatbuilder.toByteArray();
        BoxStoreBuilder storebuilder = new BoxStoreBuilder(modelBytes);
        storebuilder.addEntityInfo(BannerInfoEntityInfo.__INSTANCE);
        storebuilder.addEntityInfo(DocumentTranslatedInfoEntityInfo.__INSTANCE);
        storebuilder.addEntityInfo(GlobalConfigInfoEntityInfo.__INSTANCE);
        storebuilder.addEntityInfo(TextTranslatedInfoEntityInfo.__INSTANCE);
        storebuilder.addEntityInfo(UserInfoEntityInfo.INSTANCE);
        storebuilder.addEntityInfo(VideoTranslatedInfoSchema.INSTANCE);
        // Checks the pages and their leaves when the store opens, at most 20 pages.
        storebuilder.validateOnOpen(ValidateOnOpenMode.WithLeaves);
        storebuilder.validateOnOpenPageLimit(20L);
        // A null application context is rejected first. The reflective getApplicationContext call
        // then turns any failure into RuntimeException, so androidContext only receives a value
        // that call returned.
        Context context = getApplicationContext();
        if (context == null)
        {
            throw new NullPointerException("Context may not be null");
        }
        Object applicationContext;
        try
        {
            applicationContext = context.getClass().getMethod("getApplicationContext").invoke(context);
        }
        catch (Exception exception)
        {
            throw new RuntimeException("context must be a valid Android Context", exception);
        }
        storebuilder.androidContext = applicationContext;
        try
        {
            // The built store is published in StoreHelper.store. On FileCorruptException the same
            // builder is built again with recoverFromCorrupt set, which the log message describes
            // as trying a previous data snapshot. If that second build throws too, the exception
            // leaves onCreate.
            StoreHelper.store = storebuilder.build();
        }
        catch (FileCorruptException filecorruptexception)
        {
            Log.w("ObjectBox", "File corrupt, trying previous data snapshot...", filecorruptexception);
            storebuilder.recoverFromCorrupt = true;
            StoreHelper.store = storebuilder.build();
        }
    }
}
