/*
 * RegisterContract.Model implementation with no members of its own; all behaviour comes from
 * BaseModel, and Dagger builds it through the no-argument constructor.
 */
package com.priraro.livefit.mvp.model;

import com.priraro.livefit.mvp.contract.RegisterContract;
import com.priraro.themvp.mvp.BaseModel;

import javax.inject.Inject;

public class UserModel extends BaseModel implements RegisterContract.Model {
    @Inject
    public UserModel(){
    }
}
