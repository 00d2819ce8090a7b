/*
 * ViewModel that exposes the stored data pages for one URL. The repository is fetched from the
 * application, and its query LiveData is added as a source of a MediatorLiveData that forwards
 * each result. Other methods pass straight through to the repository for other URLs or for
 * inserts.
 */
package com.sysalin.xosotructiepv2.db.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.sysalin.xosotructiepv2.customviews.BasicApp;
import com.sysalin.xosotructiepv2.db.DataRepository;
import com.sysalin.xosotructiepv2.db.entity.DataPageEntity;

import java.util.List;

public class DataPageListViewModel extends AndroidViewModel {
    private final MediatorLiveData<List<DataPageEntity>> mObservableDataPages;

    private final DataRepository mRepository;

    private final String mDataPageUrl;

    public DataPageListViewModel(@NonNull Application application,
                                  final String DataPageUrl) {
        super(application);

        mDataPageUrl = DataPageUrl;

        // Observers first receive null and must handle it before the first query result arrives.
        mObservableDataPages = new MediatorLiveData<>();
        // set by default to null, till we get data from the database.
        mObservableDataPages.setValue(null);

        // The application must be a BasicApp, or this cast throws.
        mRepository = ((BasicApp) application).getRepository();

        LiveData<List<DataPageEntity>> dataPages = mRepository.loadDataPageByUrl(DataPageUrl);
        // MediatorLiveData observes the source only while it has active observers, so the query
        // result reaches getDataPages subscribers only when they observe.
        mObservableDataPages.addSource(dataPages, mObservableDataPages::setValue);
    }

    public LiveData<List<DataPageEntity>> getDataPages() {
        return mObservableDataPages;
    }

    /**
     * Each call returns a new LiveData from the repository, not the mediator held by this
     * ViewModel.
     */
    public LiveData<List<DataPageEntity>> getDataPageByUrl(String url) {
        return mRepository.loadDataPageByUrl(url);
    }

    /**
     * Returns a plain list rather than LiveData, so the caller receives the value directly instead
     * of observing it.
     */
    public List<DataPageEntity> getDataPageByUrls(String url) {
        return mRepository.loadDataPageByUrl2(url);
    }

    public void insert(DataPageEntity dataPageEntity) {
        mRepository.insert(dataPageEntity);
    }

    /**
     * Creates a DataPageListViewModel for the given page URL.
     */
    public static class Factory extends ViewModelProvider.NewInstanceFactory {

        private final Application mApplication;

        private final String mDataPageUrl;

        public Factory(@NonNull Application application, String DataPageUrl) {
            mApplication = application;
            mDataPageUrl = DataPageUrl;
        }

        /**
         * Ignores modelClass and always builds a DataPageListViewModel, so this factory suits
         * requests for that class only.
         */
        @Override
        public <T extends ViewModel> T create(Class<T> modelClass) {
            //noinspection unchecked
            return (T) new DataPageListViewModel(mApplication, mDataPageUrl);
        }
    }
}
