/*
 * ViewModel that exposes a customer's LoKet rows for today. It builds a MediatorLiveData that
 * starts at null and forwards each result of the repository query for the customer and the current
 * date. searchLoKets and insert pass directly to the repository.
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
import com.sysalin.xosotructiepv2.db.entity.LoKetEntity;
import com.sysalin.xosotructiepv2.utils.DateTimeHelper;

import java.util.List;

public class LoKetListViewModel extends AndroidViewModel {
    private final MediatorLiveData<List<LoKetEntity>> mObservableLoKets;

    private final DataRepository mRepository;

    private final int mCustomerId;

    public LoKetListViewModel(@NonNull Application application,
                                  final int CustomerId) {
        super(application);

        mCustomerId = CustomerId;

        // Observers first receive null until the database query delivers a list.
        mObservableLoKets = new MediatorLiveData<>();
        // set by default to null, till we get data from the database.
        mObservableLoKets.setValue(null);

        // The Application must be a BasicApp, or the cast fails.
        mRepository = ((BasicApp) application).getRepository();

        // The date string is computed once, at construction. A ViewModel that lives past midnight
        // keeps showing the list for the day it was created.
        LiveData<List<LoKetEntity>> loKets =
                mRepository.loadLoKetToDay(CustomerId, DateTimeHelper.getCurrDateStr("dd/MM/yyyy"));

        mObservableLoKets.addSource(loKets, mObservableLoKets::setValue);
    }

    public LiveData<List<LoKetEntity>> getLoKetsToDay() {
        return mObservableLoKets;
    }

    /**
     * Each call returns a fresh repository LiveData unrelated to getLoKetsToDay. Callers must
     * observe it, and repeated calls create separate queries.
     */
    public LiveData<List<LoKetEntity>> searchLoKets(int customerId, String strDate, int lotteryId, String type) {
        return mRepository.loadLoKetInfo(customerId, strDate, lotteryId, type);
    }

    public void insert(LoKetEntity lokket) {
        mRepository.insert(lokket);
    }

    /**
     * Creates a LoKetListViewModel for the given customer ID.
     */
    public static class Factory extends ViewModelProvider.NewInstanceFactory {

        private final Application mApplication;

        private final int mCustomerId;

        public Factory(@NonNull Application application, int CustomerId) {
            mApplication = application;
            mCustomerId = CustomerId;
        }

        /**
         * Always constructs a LoKetListViewModel whatever modelClass asks for, with the customer
         * id fixed in the factory's constructor.
         */
        @Override
        public <T extends ViewModel> T create(Class<T> modelClass) {
            //noinspection unchecked
            return (T) new LoKetListViewModel(mApplication, mCustomerId);
        }
    }
}
